package com.weldazo.cnm.bo;

/**
 * An access point name of the data connections.
 */
public class APNInfo
{

	private String m_strApnName;

	private String m_strDisplayName;

	// true when the user is asked for the credentials on connecting
	private boolean m_bPromptStatus;

	private boolean m_bDefaultAPN;

	public APNInfo(String strApnName, String strDisplayName, boolean bPromptStatus, boolean bDefaultAPN)
	{
		m_strApnName = strApnName;
		m_strDisplayName = strDisplayName;
		m_bPromptStatus = bPromptStatus;
		m_bDefaultAPN = bDefaultAPN;
	}

	public String getApnName()
	{
		return m_strApnName;
	}

	public String getDisplayName()
	{
		return m_strDisplayName;
	}

	public boolean getPromptStatus()
	{
		return m_bPromptStatus;
	}

}
