package com.weldazo.commonlib;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Carries out one function (CLCK, CPwd, ...) for one type of UT.
 */
public interface FunctionHandler
{

	public UTResponse handleRequest(Object request)
			throws BusinessException, TimeOutException, ConnectionException, UTStateFatalException;

}
