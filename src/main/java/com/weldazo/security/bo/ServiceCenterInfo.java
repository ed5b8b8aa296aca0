/*
 * Holds the contact details of a service center as twelve strings, each set once by the
 * constructor; of these, only the email address can be read back or replaced afterward, through
 * its getter and setter.
 */
package com.weldazo.security.bo;

/**
 * The service center of the system, as the system configuration holds it.
 */
public class ServiceCenterInfo
{

	private String m_strContactPersonName;
	private String m_strCompanyName;
	private String m_strAddress1;
	private String m_strAddress2;
	private String m_strCity;
	private String m_strZipcode;
	private String m_strCountry;
	private String m_strEmailAddress;
	private String m_strWebsite;
	private String m_strSMSNumber;
	private String m_strTelephoneNumber;
	private String m_strFaxNo;

	/**
	 * Every argument is stored as given, without checks; since all twelve are strings, swapping
	 * two, such as the telephone and fax numbers, still compiles and silently exchanges their
	 * values.
	 */
	public ServiceCenterInfo(String contactPersonName, String companyName, String address1, String address2,
			String city, String zipcode, String country, String emailAddress, String website, String smsNumber,
			String telephoneNumber, String faxNo)
	{
		m_strContactPersonName = contactPersonName;
		m_strCompanyName = companyName;
		m_strAddress1 = address1;
		m_strAddress2 = address2;
		m_strCity = city;
		m_strZipcode = zipcode;
		m_strCountry = country;
		m_strEmailAddress = emailAddress;
		m_strWebsite = website;
		m_strSMSNumber = smsNumber;
		m_strTelephoneNumber = telephoneNumber;
		m_strFaxNo = faxNo;
	}

	public String getEmailAddress()
	{
		return m_strEmailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		m_strEmailAddress = emailAddress;
	}

}
