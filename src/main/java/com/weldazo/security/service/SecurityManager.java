/*
 * Keeps one shared instance that holds the system settings and the session, both read when it is
 * created. It also fronts two other services: password hashing and checking through
 * SecurityResourceManager, and UT commands through SecurityModel and ActionManager. For a UT
 * command the caller first sets the facility and the input list on the shared model, then runs the
 * named action, then reads the result back from the model.
 */
package com.weldazo.security.service;

import com.weldazo.commonlib.ActionManager;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.MMISysInfo;
import com.weldazo.security.bo.ServiceCenterInfo;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.model.SecurityModel;
import com.weldazo.userprofiles.bo.UserProfile;
import com.weldazo.ut.UTDetails;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class will hold all information like System information, System Status
 * etc.
 * 
 * 
 */
public class SecurityManager
{

	/**
	 * Built on the first getSecurityManager call. It stays null if that construction throws, so
	 * the next call tries again.
	 */
	private static SecurityManager securityManager = null;

	private MMISysInfo m_mmiSysInfo;
	private SessionInfo m_sessionInfo;

	private SecurityManager()
	{
		try
		{
			initMMISysInfo();
			initSessionInfo();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			// The checked IOException becomes unchecked so getSecurityManager needs no throws
			// clause, and it reaches whichever caller came first.
			throw new UncheckedIOException(ex);
		}
	}

	public static SecurityManager getSecurityManager()
	{
		if (securityManager == null)
		{
			securityManager = new SecurityManager();
		}
		return securityManager;
	}

	/**
	 * This method will check the authenication for login/change password
	 * 
	 * @param userPassword
	 * @param storedPassword
	 * @param isUserEnterd: boolean indicating from where this method called
	 */
	public boolean authenticate(String userPassword, String storedPassword, boolean isUserEnterd)
	{		
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();
		// A typed password is hashed here and compared with the stored digest as a string; any
		// other password is checked by the resource manager.
		if(isUserEnterd)//for user entered password
		{
			String strMsgDigest = secResManager.getMessageDigest(userPassword);
			return strMsgDigest.equals(storedPassword);
			
		}
		else//for system stored password.
		{
			return secResManager.authenticate(userPassword, storedPassword);
		}
	}
	/**
	 * This method returns the message digest of the given password
	 * 
	 * @param userPassword
	 * @return the hashed password
	 */
	public String getMessageDigest(String userPassword)
	{
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();		
		return secResManager.getMessageDigest(userPassword);
	}

	public void initMMISysInfo() throws IOException
	{
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();
		m_mmiSysInfo = secResManager.readMMISysInfo();
	}

	public void initSessionInfo() throws IOException
	{
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();
		m_sessionInfo = secResManager.readSessionInfo();
	}

	/**
	 * Update needed to config file including password change etc.
	 * @throws IOException
	 */
	public void updateSysConfigFile(Map map) throws IOException
	{
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();
		secResManager.updateSysConfigFile(map);
	}

	public void saveSessionInfo() throws IOException
	{
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();
		secResManager.writeSessionInfo(m_sessionInfo);
	}

	public String getSoftwareName()
	{
		// These getters need the settings read in the constructor and return whatever
		// readMMISysInfo produced.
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
		return m_sessionInfo.getLogInfo();
	}
	
	/**
	 * Goes through the resource manager's encrypt, not its message digest as getMessageDigest
	 * does.
	 */
	public String getStoredPassword(String strPassword)
	{
		SecurityResourceManager secResManager = SecurityResourceManager.getResourceManager();		
		return secResManager.encrypt(strPassword);
	}	

	public boolean getSystemTrayStatus()
	{
		return m_mmiSysInfo.getSystemTrayStatus();
	}
	
	public void  updateSPEmail(String strValue) throws IOException
	{		
		String strKey="Email";
		
		try		
		{
			SecurityResourceManager.getResourceManager().updateSysConfigFile(strKey,strValue);			
			m_mmiSysInfo.getServiceCenterInfo().setEmailAddress(strValue);
		}
		catch(Exception ex)
		{
			// the file and the email in memory stay as they were
			throw ex;
		}
	}
	
	/**
	 * This method will return the details of the System. UT Details
	 */
	public UTDetails getUTDetails() {
		return UTDetails.getDetails();
	}
	
	
	public void setSimPin(ArrayList<String> simPinList)
	{
		String setPinActionName = "simpin_auth";
		SecurityModel.getSecurityModel().setInputData(simPinList);	 
        // The action's boolean result is dropped; the outcome is read afterwards through
        // getSimPinStatus, as startMMI does after passing an empty list.
        performAction(setPinActionName);
	}
	
	public String getSimPinStatus()
	{
		return SecurityModel.getSecurityModel().getSimPinStatus();
	}
	
	public boolean performAction(String actionString) 
	{		
		return ActionManager.getActionManager().performAction(actionString);        
    }
	public UserProfile getUserProfile()
	{
		return UserProfile.getUserProfile();
	}
	
	/**
	 * Returns the model's own map, filled by the cpwd_test action; AddValueCPwdFunctionHandler
	 * copies it before handing it on.
	 */
	public HashMap<String, String> getPinData() 
	{
		return SecurityModel.getSecurityModel().getResponseMap();		
	}
	
	public boolean readPinData() 
	{
		return performAction("cpwd_test");        
	}
	
	/**
	 * Callers set the facility and the input list on the shared model first; the AddValue handlers
	 * do so and treat false as a failure. The same holds for changeLock.
	 */
	public boolean changePassword() 
	{
		return performAction("cpwd_set");        
	}
	
	public boolean changeLock() 
	{
		return performAction("clck_set");        
	}
	
	public void setFacility(String facility) 
	{
		// Writes to the SecurityModel singleton, so every caller sees this value until the next
		// set.
		SecurityModel.getSecurityModel().setFacility(facility);        
	}
	
	public void setInputData(ArrayList<String> list)
	{
		SecurityModel.getSecurityModel().setInputData(list);
	}

}
