package com.weldazo.userprofiles.bo;

import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

/**
 * The profile that the user runs the MMI with: the user and the UT profile of the session.
 */
public class UserProfile
{

	private String m_strUserName;

	private String m_strUTProfileName;

	private UserProfile(String strUserName, String strUTProfileName)
	{
		m_strUserName = strUserName;
		m_strUTProfileName = strUTProfileName;
	}

	public static UserProfile getUserProfile()
	{
		SessionInfo sessionInfo = SecurityManager.getSecurityManager().getSessionInfo();
		return new UserProfile(sessionInfo.getUserID(), sessionInfo.getUTProfileName());
	}

	public String getUserName()
	{
		return m_strUserName;
	}

	public String getUTProfileName()
	{
		return m_strUTProfileName;
	}

}
