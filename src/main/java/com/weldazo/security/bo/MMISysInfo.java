package com.weldazo.security.bo;

/**
 * MMISysInfo business object class.
 * 
 */
public class MMISysInfo
{
    /**
     * Every field is set only in the constructor and there are no setters. The object returned by
     * getServiceCenterInfo is the stored reference itself.
     */
    private String m_strName;
    private String m_strEdition;
    private String m_strVersion;
    private String m_strVersionDate;
    private String m_strInstallDate;
    private String m_strLocale;
    private String m_strLanguageCode;
    private ServiceCenterInfo m_serviceCenterInfo;
    /**
     * This false default is always overwritten by the constructor argument.
     */
    private boolean m_bSystemTrayStatus=false;
    private String m_strUpdateVersion;    

    /**
     * MMISysInfo class constructor
     * 
     * @param name
     * @param edition
     * @param version
     * @param versionDate
     * @param installDate
     */
    public MMISysInfo(String name, String edition, String version,
        String versionDate, String installDate, String locale,
        String code,boolean bSystemTrayStatus,ServiceCenterInfo serviceCenterInfo,String UpdateVersion)
    {
        // Values are stored as given, with no null checks or parsing. Version and dates stay
        // strings.
        m_strName = name;
        m_strEdition = edition;
        m_strVersion = version;
        m_strVersionDate = versionDate;
        m_strInstallDate = installDate;
        m_strLocale = locale;
        // The parameter named code becomes the language code returned by getLanguageCode.
        m_strLanguageCode = code;
        m_bSystemTrayStatus = bSystemTrayStatus;
        m_serviceCenterInfo = serviceCenterInfo;
        m_strUpdateVersion=UpdateVersion;
    }

    /**
     * This method gets the name property
     * 
     * @return name
     */
    public String getName()
    {
        return m_strName;
    }

    /**
     * This method gets the edition property
     * 
     * @return edition
     */
    public String getEdition()
    {
        return m_strEdition;
    }

    /**
     * This method gets the version property
     * 
     * @return version
     */
    public String getVersion()
    {
        return m_strVersion;
    }

    /**
     * This method gets the versionDate property
     * 
     * @return versionDate
     */
    public String getVersionDate()
    {
        return m_strVersionDate;
    }

    /**
     * This method gets the installDate property
     * 
     * @return installDate
     */
    public String getInstallDate()
    {
        return m_strInstallDate;
    }

    /**
     * This method gets the locale property
     * 
     * @return locale
     */
    public String getLocale()
    {
        return m_strLocale;
    }

    /**
     * This method gets the Language Code
     * 
     * @return language code
     */
    public String getLanguageCode()
    {
        return m_strLanguageCode;
    }
    
    
    /**
     * This method gets Service Center Info Object   
     * @return service center info
     */
    public ServiceCenterInfo getServiceCenterInfo()
    {
        // Returns the same object that was passed to the constructor, not a copy.
        return m_serviceCenterInfo;
    }
    
    /**
     * SystemTrayInstallStatus
     * 
     * @return system tray status
     */
    public boolean getSystemTrayStatus()
    {
        return m_bSystemTrayStatus;
    }
    
    /**
     * updateVersion
     * 
     * @return update version
     */
    public String getUpdateVersion()
    {
    	return m_strUpdateVersion;
    }
   
}
