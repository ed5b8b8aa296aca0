package com.weldazo.security.service;

import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.security.bo.FacilityRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Facility passwords (AT+CPWD) on an AddValue UT. "Get All Facilities" answers the map of the
 * facilities to the lengths of their passwords; "Change Facility Password" answers OK.
 */
public class AddValueCPwdFunctionHandler implements FunctionHandler
{

	public UTResponse handleRequest(Object request) throws BusinessException
	{
		FacilityRequest facilityRequest = (FacilityRequest) request;
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		// a failure has already been shown to the user
		if (facilityRequest.getRequest().equals("Get All Facilities"))
		{
			if (!securityManager.readPinData())
			{
				throw new BusinessException("AT+CPWD=? failed");
			}
			return new UTResponse(new HashMap<String, String>(securityManager.getPinData()), null);
		}
		ArrayList<String> inputList = new ArrayList<String>();
		inputList.add(facilityRequest.getPassword());
		inputList.add(facilityRequest.getNewPassword());
		securityManager.setFacility(facilityRequest.getFacility());
		securityManager.setInputData(inputList);
		if (!securityManager.changePassword())
		{
			throw new BusinessException("AT+CPWD failed for " + facilityRequest.getFacility());
		}
		return new UTResponse("OK", null);
	}

}
