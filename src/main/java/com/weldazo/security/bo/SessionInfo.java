package com.weldazo.security.bo;

import com.weldazo.cnm.bo.APNInfo;

import java.util.List;

/**
 * SessionInfo Business object class
 * 
 */
public class SessionInfo
{
    private String m_strUserID;
    private String m_strUTName;
    private String m_strUTProfileName;
    private String m_strConnectionName;
    private String m_strLastDate;
    private boolean m_bDisplayMsgState;
    private boolean m_bTcpPepStatus;
    private String m_strResetCounter;
    private LogInfo m_logInfo;
    private List m_gpsInfoList;
    /**
     * Neither the constructor nor setAudioStatus limits the status to these two values; any int is
     * kept.
     */
    public static final int AUDIO_STATUS_OFF = 0;
    public static final int AUDIO_STATUS_ON = 1;
    private int m_nAudioStatus=AUDIO_STATUS_OFF;
    private String  m_strLastIP;
    private String  m_strLastIPPort;
    private String  m_strLastSerialPort;
    private String m_strInterfacetype;
    private boolean m_bAutoConnectStatus;
    private List m_gpsCityInfoList;
    private String m_strBrandName;
    private String m_strLanguageCode;
    private String m_strLastCGMMResponse;
    private String m_strLastCGMIResponse;
    private String m_strOtherPath;    
    /**
     * May be null, and there is no setter, so it keeps the constructor value. Unboxing the result
     * of getPINSleep to long throws NullPointerException when it is null.
     */
    private Long m_lPINSleep;
    private APNInfo m_defaultAPN;
    private int m_nDefaultConnID;
    private int m_nDataPollingPeriod;
    private int m_nDataPollingInterval;
    private int m_nRegistrationTimeout;
    private String m_strActiveDataConnName;

    /**
     * SessionInfo Class Constructor
     * 
     * @param userID
     * @param utName
     * @param utProfileName
     * @param connectionName
     * @param displayMSGState
     * @param date
     * @param tcpPepStatus
     */
    public SessionInfo(
        String userID,
        String utName,
        String utProfileName,
        String connectionName,
        boolean displayMSGState,
        String date,
        boolean tcpPepStatus,
        int audioStatus,
        String resetCounter,
        LogInfo logInfo,
        List gpsInfoList,
        String lastIP,
        String lastIPPort,
        String lastSerialPort,
        String interfaceType,
        boolean bAutoConnectionStatus,
        List cityNames,
        String brandName,
        String languageCode,
        String lastCGMIResponse,
        String lastCGMMResponse,
        String OtherPath,
        Long PINSleep)
    {
        m_strUserID = userID;
        // Stored as given. Normalising to Nera, TT or HNS happens only in setUTName and getUTName.
        m_strUTName = utName;
        m_strUTProfileName = utProfileName;
        m_strConnectionName = connectionName;
        m_bDisplayMsgState = displayMSGState;
        m_strLastDate = date;
        m_bTcpPepStatus = tcpPepStatus;
        m_nAudioStatus = audioStatus;
        m_strResetCounter = resetCounter;
        m_logInfo = logInfo;
        // Lists are kept by reference, not copied, so later changes made by the caller show up
        // here. Element types are not checked.
        m_gpsInfoList = gpsInfoList;
        m_strLastIP=lastIP;
        m_strLastIPPort=lastIPPort;
        m_strLastSerialPort=lastSerialPort;
        m_strInterfacetype=interfaceType;
        m_bAutoConnectStatus =bAutoConnectionStatus;
        m_gpsCityInfoList = cityNames;
        m_strBrandName= brandName;
        m_strLanguageCode= languageCode;
        // The constructor takes the CGMI response before the CGMM one, the reverse of the field
        // order. Swapping the two arguments would silently exchange the values.
        m_strLastCGMIResponse = lastCGMIResponse;
        m_strLastCGMMResponse = lastCGMMResponse;
        m_strOtherPath = OtherPath;
        m_lPINSleep = PINSleep;
    }

    /**
     * SessionInfo Class Constructor with the default APN, the default connection, the data
     * polling and registration settings and the last active data connection
     */
    public SessionInfo(String userID, String utName, String utProfileName, String connectionName,
        boolean displayMSGState, String date, boolean tcpPepStatus, int audioStatus, String resetCounter,
        LogInfo logInfo, List gpsInfoList, String lastIP, String lastIPPort, String lastSerialPort,
        String interfaceType, boolean bAutoConnectionStatus, List cityNames, String brandName,
        String OtherPath, String languageCode, APNInfo defaultAPN, Long PINSleep, int defaultConnID,
        int dataPollingPeriod, int dataPollingInterval, int registrationTimeout, String activeDataConnName)
    {
        this(userID, utName, utProfileName, connectionName, displayMSGState, date, tcpPepStatus, audioStatus,
            resetCounter, logInfo, gpsInfoList, lastIP, lastIPPort, lastSerialPort, interfaceType,
            bAutoConnectionStatus, cityNames, brandName, languageCode, null, null, OtherPath, PINSleep);
        m_defaultAPN = defaultAPN;
        m_nDefaultConnID = defaultConnID;
        m_nDataPollingPeriod = dataPollingPeriod;
        m_nDataPollingInterval = dataPollingInterval;
        m_nRegistrationTimeout = registrationTimeout;
        m_strActiveDataConnName = activeDataConnName;
    }

    /**
     * This method gets the User ID property
     * 
     * @return User ID
     */
    public String getUserID()
    {
        return m_strUserID;
    }

    /**
     * This method gets the UT Name property
     * 
     * @return UT Name
     */
    public String getUTName()
    {
    	// This getter rewrites m_strUTName, so the normalised value persists after the first call.
    	// A null brand name throws NullPointerException on the next line.
    	String strBrandName = getBrandName();
    	
    	// This runs first so these brands become "Nera", which the prefix check below then keeps.
    	if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110"))
    	{
    		m_strUTName = "Nera" ;
    	}
    	
        // Prefix match ignoring case: "nera-2" gives "Nera" and "tt-01" gives "TT". The HNS brand
        // checks apply only when neither prefix matches. A null name throws here unless the brand
        // check above has already set it.
        if (m_strUTName.toLowerCase().indexOf("nera") == 0)    	
            m_strUTName = "Nera";
        else if (m_strUTName.toLowerCase().indexOf("tt") == 0)
            m_strUTName = "TT";
        else if (strBrandName.equalsIgnoreCase("RF-7800B-VU")||
        		strBrandName.equalsIgnoreCase("RF-7800B-DU"))
            m_strUTName = "HNS";
        else if (strBrandName.equalsIgnoreCase("GX-10"))
        	m_strUTName = "HNS";
        
        return m_strUTName;
    }

    /**
     * This method gets the UT Profile Name property
     * 
     * @return UT Profile Name
     */
    public String getUTProfileName()
    {
        return m_strUTProfileName;
    }

    /**
     * This method gets the Connection Name property
     * 
     * @return Connection Name
     */
    public String getConnectionName()
    {
        return m_strConnectionName;
    }

    /**
     * This method gets the DisplayMsgStat property
     * 
     * @return DisplayMsgStat
     */
    public boolean isDisplayMsgState()
    {
        return m_bDisplayMsgState;
    }

    /**
     * This method gets the Date property
     * 
     * @return Date
     */
    public String getLastDate()
    {
        return m_strLastDate;
    }

    /**
     * This method gets the TCP PEP Status property
     * 
     * @return TCP PEP Status
     */
    public boolean isTcpPepStatus()
    {
        return m_bTcpPepStatus;
    }

    /**
     * This method gets the Reset Counter property
     * 
     * @return Reset Counter
     */
    public String getResetCounter()
    {
        return m_strResetCounter;
    }

    /**
     * This method gets the Audio Status property
     * 
     * @return Audio Status
     */
    public int getAudioStatus()
    {
        return m_nAudioStatus;
    }

    /**
     * This method gets the LogInfo Object
     * 
     * @return Log Info Object
     */

    public LogInfo getLogInfo()
    {
        return m_logInfo;
    }

    /**
     * This method gets the GPSInfo List
     * 
     * @return Gps Info List
     */

    public List getGPSInfoList()
    {
        return m_gpsInfoList;
    }
    
    
    /**
     * This method gets the last ip address used for the connection.
     * 
     * @return Last IP Address
     */
    
    public String getLastIP()
    {
        return m_strLastIP;
    }
    
    /**
     * This method gets the last ip port used for the connection.
     * 
     * @return Last IP Port
     */
    
    public String getLastIPPort()
    {
        return m_strLastIPPort;
    }
    
    
    
    /**
     * This method gets the last serial port used for the connection.
     * 
     * @return Last Serial port
     */
    
    public String getLastSerialPort()
    {
        return m_strLastSerialPort;
    }
    
    
    /**
     * This method gets the last interface type used for the connection.
     * 
     * @return Interface Type
     */
    
    public String getInterfaceType()
    {
        return m_strInterfacetype;
    }
    
    /**
     * This method gets the Auto Connection Status
     * 
     * @return true:If auto connection setting enabled
     *          false:If auto connection setting disabled
     */
    
    public boolean getAutoConnectionStatus()
    {
        return m_bAutoConnectStatus;
    }
    
    /**
     * This method gets the City List for the GPS Info
     * 
     * @return GPSCityInfo List
     */
    
    public List getGPSCityInfoList()
    {
        return m_gpsCityInfoList;
    }
    
    /**
     * This method sets the given User ID property
     * 
     * @param userID
     *            String
     */
    public void setUserID(String userID)
    {
        m_strUserID = userID;
    }

    /**
     * This method sets the given UT Name property
     * 
     * @param strUTName
     *            String
     */
    
    public void setUTName(String strUTName)
    {
       // These are the same prefix rules as in getUTName and they are tested first, so "TT Harris"
       // stays "TT". "Harris" matches anywhere in the name and "GLOCOM" only at the start, both
       // case-sensitive. A null argument throws NullPointerException.
       if (strUTName.toLowerCase().indexOf("nera") == 0)    	
            strUTName = "Nera";
        else if (strUTName.toLowerCase().indexOf("tt") == 0)
            strUTName = "TT";
        else if (strUTName.contains("Harris"))
        	strUTName = "HNS";
        else if (strUTName.indexOf("GLOCOM") == 0)
        	strUTName = "HNS" ;
          
        m_strUTName = strUTName;
    }

    /**
     * This method sets the given UT Profile Name property
     * 
     * @param utName
     *            String
     */
    public void setUTProfileName(String utName)
    {
        m_strUTProfileName = utName;
    }

    /**
     * This method sets the given Connection Name property
     * 
     * @param connectionName
     *            String
     */
    public void setConnectionName(String connectionName)
    {
        m_strConnectionName = connectionName;
    }

    /**
     * This method sets the given DisplayMsgStat property
     * 
     * @param displayMSGState
     *            Boolean
     */
    public void setDisplayMsgState(boolean displayMSGState)
    {
        m_bDisplayMsgState = displayMSGState;
    }

    /**
     * This method sets the given Date property
     * 
     * @param date
     *            String
     */
    public void setDate(String date)
    {
        // Sets the value returned by getLastDate.
        m_strLastDate = date;
    }

    /**
     * This method sets the given TCP PEP Status property
     * 
     * @param tcpPepStatus
     *            Boolean
     */
    public void setTcpPepStatus(boolean tcpPepStatus)
    {
        m_bTcpPepStatus = tcpPepStatus;
    }

    /**
     * This method sets the given Reset Counter property
     * 
     * @param resetCounter
     *            String
     */
    public void setResetCounter(String resetCounter)
    {
        m_strResetCounter = resetCounter;
    }

    /**
     * This method sets the given Audio Status property
     * 
     * @param audioStatus
     *            int
     */
    public void setAudioStatus(int audioStatus)
    {
        m_nAudioStatus = audioStatus;
    }
    
    
    /**
     * This method sets the given GPSInfoList property
     * 
     * @param gpsInfoList
     *            List
     */

    public void setGPSInfoList(List gpsInfoList)
    {
         m_gpsInfoList = gpsInfoList;
    }
    
    
    /**
     * This method sets the given last ip addressed used for the connection 
     * 
     * @param strValue
     *            String
     */

    public void setLastIP(String strValue)
    {
         m_strLastIP = strValue;
    }
    
    /**
     * This method sets the given last ip port used for the connection 
     * 
     * @param strValue
     *            String
     */

    public void setLastIPPort(String strValue)
    {
         m_strLastIPPort = strValue;
    }
    
    /**
     * This method sets the given last serial port used for the connection 
     * 
     * @param strValue
     *            String
     */

    public void setLastSerialPort(String strValue)
    {
         m_strLastSerialPort = strValue;
    }
    
    /**
     * This method sets the given last interface type used for the connection 
     * 
     * @param strValue
     *            String
     */

    public void setInterfaceType(String strValue)
    {
         m_strInterfacetype = strValue;
    }
    
    
    /**
     * This method sets the given Auto Connection status
     * 
     * @param bAutoConnectionStatus
     *            boolean
     */

    public void setAutoConnectionStatus(boolean bAutoConnectionStatus)
    {
         m_bAutoConnectStatus = bAutoConnectionStatus;
    }   
    
    
    /**
     * This method sets the given city Info List 
     * 
     * @param cityInfoList
     *            List
     */

    public void setGPSCityInfoList(List cityInfoList)
    {
         m_gpsCityInfoList = cityInfoList;
    }
    
    /**
     * This method gets the BrandName
     * @return BrandName
     */
    public String getBrandName()
    {
        return m_strBrandName;
    }
    
    /**
     * This method gets the Language Code  
     * @return Language Code
     */
    public String getLanguageCode()
    {
        return m_strLanguageCode;
    }
    
    
    /**
     * This method sets the Language Code of installed product
     */
    public void setLanguageCode(String code)
    {
    	// Prints to standard output on every call. The new code applies to every instance, because
    	// the field is static.
    	System.out.println("In SessionInfo ...LanguageCode:" + code );
    	m_strLanguageCode = code;
    }
    
    public void setBrandName(String brand)
    {
    	m_strBrandName = brand;
    }
    
    public String getLastCGMMResponse()
    {
    	return m_strLastCGMMResponse;
    }
    
    public void setLastCGMMResponse(String lastCGMMResponse)
    {
    	 m_strLastCGMMResponse=lastCGMMResponse;
    }
    
public String getLastCGMIResponse()
{
	return m_strLastCGMIResponse;
}
    
	public void setLastCGMIResponse(String lastCGMIResponse)
	{
	  	m_strLastCGMIResponse=lastCGMIResponse;
	}

	public String getM_strOtherPath() {
		return m_strOtherPath;
	}

	public void setM_strOtherPath(String otherPath) {
		m_strOtherPath = otherPath;
	}

	public Long getPINSleep() {
		return m_lPINSleep;
	}

	public APNInfo getM_defaultAPN() {
		return m_defaultAPN;
	}

	public int getDefaultConnID() {
		return m_nDefaultConnID;
	}

	public int getDataPollingPeriod() {
		return m_nDataPollingPeriod;
	}

	public int getDataPollingInterval() {
		return m_nDataPollingInterval;
	}

	public int getRegistrationTimeout() {
		return m_nRegistrationTimeout;
	}

	public String getActivaDataConnName() {
		return m_strActiveDataConnName;
	}
	
	

   
}
