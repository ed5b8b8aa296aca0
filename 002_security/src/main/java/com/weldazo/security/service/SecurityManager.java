package com.weldazo.security.service;

import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.MMISysInfo;
import com.weldazo.security.bo.ServiceCenterInfo;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.resource.SecurityResourceManager;

import java.io.IOException;
import java.util.Map;

/**
 * Handler for reading out security-related Mobility Manager data
 * e.g. service center information, authentication status, Mobility
 * Manager locale, etc.
 *
 */
public class SecurityManager
{
    private static SecurityManager m_securityManager;
    private MMISysInfo m_mmiSysInfo;
    private SessionInfo m_sessionInfo;


    private SecurityManager()
    {
    }

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static SecurityManager getSecurityManager()
    {
        if(m_securityManager == null)
        {
            m_securityManager = new SecurityManager();
        }
        return m_securityManager;
    }

     /**
     * Compares the storedPassword with the inputPassword and returns whether they are the same.
     * If isUserEntered is true then the inputPassword is first hashed, then
     * compared with the stored password.
     *
     * @param userPassword a user-enterable password that may have to be hashed
     * @param storedPassword the password that is stored in the mobility manager (xml,
     * database, etc.)
     * @param isUserEnterd whether the userPassword is not hashed
     */
    public boolean  authenticate(String userPassword, String storedPassword,
        boolean isUserEnterd )
    {
        SecurityResourceManager secResManager = new SecurityResourceManager();
        // A user-entered password is digested first and compared with the stored value by exact
        // string equality.
        if (isUserEnterd)
        {
            String strMsgDigest = secResManager.getMessageDigest(userPassword);

            return (strMsgDigest.equals(storedPassword));
        }

        // Otherwise the comparison is left to SecurityResourceManager.authenticate.
        return secResManager.authenticate(userPassword, storedPassword);
    }

    public String getMessageDigest(String userPassword)
    {
        SecurityResourceManager secResManager = new SecurityResourceManager();
        return secResManager.getMessageDigest(userPassword);
    }
    
    /**
     * Read failures are printed and thrown to the caller; m_mmiSysInfo keeps its old value (null
     * if never read).
     */
    public void initMMISysInfo() throws IOException
    {
        SecurityResourceManager secResManager = new SecurityResourceManager();
        try {
            m_mmiSysInfo = secResManager.readMMISysInfo();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } 
    }
    
    /**
     * Read failures are printed and thrown to the caller, so getSessionInfo returns null until a
     * read succeeds; FunctionHandlerFactory reads the brand name through it.
     */
    public void initSessionInfo() throws IOException
    {
        SecurityResourceManager secResManager = new SecurityResourceManager();
        try {
            m_sessionInfo = secResManager.readSessionInfo();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } 
    }
    
    public void updateSysConfigFile(Map map) throws IOException
     {
         SecurityResourceManager secResManager = new SecurityResourceManager();
         try {
            secResManager.updateSysConfigFile(map);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } 
         return;
     }
    
    public void saveSessionInfo() throws IOException
    {
        SecurityResourceManager secResManager = new SecurityResourceManager();
        try {
            secResManager.writeSessionInfo(m_sessionInfo);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } 
    }

    /**
     * This and the other system-info getters require a successful initMMISysInfo first.
     */
    public String getSoftwareName()
    {
        return m_mmiSysInfo.getName();
    }

     
    public String getEdition()
    {
        return m_mmiSysInfo.getEdition();
    }

    
    public String getVersion()
    {
        return m_mmiSysInfo.getVersion();
    }

    
    public String getUpdateVersion()
    {
        return m_mmiSysInfo.getUpdateVersion();
    }

     
    public String getVersionDate()
    {
       return m_mmiSysInfo.getVersionDate();
    }

     
    public String getInstallDate()
    {
        return m_mmiSysInfo.getInstallDate();
    }

    
    public String getLocale()
    {
        return m_mmiSysInfo.getLocale();
    }

    
    public String getLanguageCode()
    {
        return m_mmiSysInfo.getLanguageCode();
    }

    
    public ServiceCenterInfo getServiceCenterInfo()
    {
        return m_mmiSysInfo.getServiceCenterInfo();
    }

    
    public SessionInfo getSessionInfo()
    {
        return m_sessionInfo;
    }
    
    public LogInfo getLogInfo()
    {
        // Requires a successful initSessionInfo first.
        return m_sessionInfo.getLogInfo();
    }

    /**
     * Method getStoredPassword
     * Returns the encrypted form of the given password.
     */
    public String getStoredPassword(String strPassword) 
    {
    	SecurityResourceManager secResManager = new SecurityResourceManager();
    	return secResManager.encrypt(strPassword);
    }
    
    public boolean getSystemTrayStatus(){
    	return m_mmiSysInfo.getSystemTrayStatus();
    }
    
    /**
 	* Method updateSPEmail
 	* This method updates the Email address of Service Provider in the memory and Disk.
 	* @param strValue  contains Email address that is to be updated
	*/
    public void updateSPEmail(String strValue) throws IOException {
    	String strKey    = "Email"; 
    	
    	try {
	            // The disk is updated before the memory; if the config file write fails, both keep
	            // the old address and the caller is told.
	            SecurityResourceManager resManager = new SecurityResourceManager();
	            resManager.updateSysConfigFile(strKey, strValue);
	            m_mmiSysInfo.getServiceCenterInfo().setEmailAddress(strValue);
        } catch (Exception ex) {
        	ex.printStackTrace();
        	throw new IOException(ex);
        }
    	
    }
}
