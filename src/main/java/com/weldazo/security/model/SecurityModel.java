/*
 * Holds security-related state in one lazily created shared instance: the SIM PIN and its status,
 * an input data list, a list and a key-value map of command responses, and a facility string.
 * Callers fill and read these through the setters, getters and clear methods. The getters return
 * the live collections, not copies, so changes made through them are seen by every later caller.
 */
package com.weldazo.security.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is the data model which holds all data related to security feature of MMI.
 * 
 */
public class SecurityModel
{
	
	private static SecurityModel securityModel = null;

	private String m_strSimPinStatus = null;

	private String m_strSimPin = null;
	
    /**
     * setInputData replaces the contents but keeps the same list object, so a list previously
     * returned by getInputData shows the new values.
     */
    private ArrayList<String> inputDataList = new ArrayList<String>();
    
    private ArrayList<String> commandResponseList = new ArrayList<String>();
    
    private HashMap<String, String> commandResponseMap = new HashMap<String, String>();
    
    /**
     * Empty string rather than null until setFacility is called.
     */
    private String facility = "";    
    
    public void setInputData(ArrayList<String> list){
        inputDataList.clear();
        inputDataList.addAll(list);
    }

    public ArrayList<String> getInputData(){
        return inputDataList;
    }
    
    public void clearResponseList()
    {
    	commandResponseList.clear();
    }
    public void addResponseToList(String data){
    	commandResponseList.add(data);
    }
    
    public ArrayList<String> getResponseList(){
        return commandResponseList;
    }
    
    public void setFacility(String facility)
    {
    	this.facility = facility;
    }
    
    public String getFacility()
    {
    	return facility;
    }
    
    public void clearResponseMap() 
    {
    	commandResponseMap.clear();
    }
    
    public void addKeyValue(String key, String value) 
    {
    	commandResponseMap.put(key, value);
    }
    
    public HashMap<String, String> getResponseMap() 
    {    	
        return commandResponseMap;
    }
    
	/**
	 * Private so instances come only from getSecurityModel.
	 */
	private SecurityModel()
	{
	}

	public static SecurityModel getSecurityModel()
	{
		if (securityModel == null)
		{
			securityModel = new SecurityModel();
		}
		return securityModel;
	}

	/**
	 * @return the m_strSimPinStatus
	 */
	public String getSimPinStatus()
	{
		return m_strSimPinStatus;
	}

	/**
	 * @param pinStatus
	 *            the m_strSimPinStatus to set
	 */
	public void setSimPinStatus(String pinStatus)
	{
		m_strSimPinStatus = pinStatus;
	}

	/**
	 * This method returns the m_strSimPin.
	 */
	public String getSimPin()
	{

		return m_strSimPin;
	}

	/**
	 * This method sets the m_strSimPin.
	 */
	public void setSimPin(String simPIn)
	{

		m_strSimPin = simPIn;
	}
	
}
