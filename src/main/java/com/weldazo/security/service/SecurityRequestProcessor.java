package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Hands a security request to the function handler of the session's UT.
 */
public class SecurityRequestProcessor
{

	/**
	 * @param strFunction the function, e.g. CLCK or CPwd
	 * @param request the request of the function
	 * @return the handler's response, or an error response MMI_9002 for a UT that has no handler
	 */
	public UTResponse process(String strFunction, Object request)
			throws BusinessException, TimeOutException, ConnectionException, UTStateFatalException
	{
		FunctionHandler functionHandler = null;
		try
		{
			String strUTName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
			functionHandler = new FunctionHandlerFactory().getFunctionHandler(strUTName, strFunction);
		}
		catch (ClassNotFoundException ex)
		{
			return new UTResponse(null, ex.getMessage());
		}
		return functionHandler.handleRequest(request);
	}

}
