/*
 * Takes the UT's type, brand and address from the SecurityManager's current SessionInfo;
 * getDetails builds a new object on each call, so an object already built keeps the values of its
 * time.
 */
package com.weldazo.ut;

import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

/**
 * The details of the UT of the session: its type, its brand and its address.
 */
public class UTDetails
{

	private String m_strUTName;

	private String m_strBrandName;

	private String m_strAddress;

	private UTDetails(String strUTName, String strBrandName, String strAddress)
	{
		m_strUTName = strUTName;
		m_strBrandName = strBrandName;
		m_strAddress = strAddress;
	}

	public static UTDetails getDetails()
	{
		SessionInfo sessionInfo = SecurityManager.getSecurityManager().getSessionInfo();
		// The address joins the last IP and the port with a colon, so an IP h and port 5000 give
		// h:5000.
		return new UTDetails(sessionInfo.getUTName(), sessionInfo.getBrandName(),
				sessionInfo.getLastIP() + ":" + sessionInfo.getLastIPPort());
	}

	public String getUTName()
	{
		return m_strUTName;
	}

	public String getBrandName()
	{
		return m_strBrandName;
	}

	public String getAddress()
	{
		return m_strAddress;
	}

}
