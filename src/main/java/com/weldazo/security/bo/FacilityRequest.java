package com.weldazo.security.bo;

/**
 * A request about the facilities of the UT: "Get All Facilities" or "Change Facility Password".
 */
public class FacilityRequest
{

	private String m_strRequest;

	private String m_strFacility;

	private String m_strPassword;

	private String m_strNewPassword;

	public FacilityRequest(String strRequest, String strFacility, String strPassword, String strNewPassword)
	{
		m_strRequest = strRequest;
		m_strFacility = strFacility;
		m_strPassword = strPassword;
		m_strNewPassword = strNewPassword;
	}

	public String getRequest()
	{
		return m_strRequest;
	}

	public String getFacility()
	{
		return m_strFacility;
	}

	public String getPassword()
	{
		return m_strPassword;
	}

	public String getNewPassword()
	{
		return m_strNewPassword;
	}

}
