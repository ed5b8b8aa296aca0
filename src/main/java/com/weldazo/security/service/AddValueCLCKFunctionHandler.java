package com.weldazo.security.service;

import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.telephony.Model.TelephonyDataModelBo;
import com.weldazo.telephony.bo.CLCKInfo;

import java.util.ArrayList;

/**
 * Facility locks (AT+CLCK) on an AddValue UT. A query (mode 2) answers the lock states; a lock
 * or an unlock answers OK.
 */
public class AddValueCLCKFunctionHandler implements FunctionHandler
{

	public UTResponse handleRequest(Object request) throws BusinessException
	{
		CLCKInfo clckInfo = (CLCKInfo) request;
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		ArrayList<String> inputList = new ArrayList<String>();
		inputList.add(clckInfo.getMode());
		if (clckInfo.getPassword() != null)
		{
			inputList.add(clckInfo.getPassword());
		}
		securityManager.setFacility(clckInfo.getFacility());
		securityManager.setInputData(inputList);
		// a failure has already been shown to the user
		if (!securityManager.changeLock())
		{
			throw new BusinessException("AT+CLCK failed for " + clckInfo.getFacility());
		}
		if (clckInfo.getMode().equals("2"))
		{
			return new UTResponse(new ArrayList<CLCKInfo>(TelephonyDataModelBo.getTelphonyServiceBo().getM_CLCKRespList()), null);
		}
		return new UTResponse("OK", null);
	}

}
