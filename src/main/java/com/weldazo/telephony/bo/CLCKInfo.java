package com.weldazo.telephony.bo;

/**
 * A facility lock (AT+CLCK): the request (facility, mode 0 unlock, 1 lock or 2 query, and
 * password), and in the UT's answer to a query, the lock status (0 off, 1 on).
 */
public class CLCKInfo
{

	private String m_strFacility;

	private String m_strMode;

	private String m_strPassword;

	private String m_strStatus;

	public CLCKInfo(String strFacility, String strMode, String strPassword, String strStatus)
	{
		m_strFacility = strFacility;
		m_strMode = strMode;
		m_strPassword = strPassword;
		m_strStatus = strStatus;
	}

	public String getFacility()
	{
		return m_strFacility;
	}

	public String getMode()
	{
		return m_strMode;
	}

	public String getPassword()
	{
		return m_strPassword;
	}

	public String getStatus()
	{
		return m_strStatus;
	}

}
