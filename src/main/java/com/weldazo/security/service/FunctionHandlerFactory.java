package com.weldazo.security.service;

import com.weldazo.commonlib.FunctionHandler;

/**
 * Factory class for getting all the function handlers
 *
 */
public class FunctionHandlerFactory {
	
	/**
	 * This method instantiates an instance of FunctionHandler customized for the given
	 * utName and function. It inspects the brand name from the session info to
	 * instantiate the correct UT-specific FunctionHandler. 
	 * @param utName Name of UT
	 * @param function Name of function
	 * @return FunctionHandler
	 */
	public FunctionHandler getFunctionHandler(String utName, String function)
	throws ClassNotFoundException
	{
		// Stays null only if an exception escapes the try block; every successful path assigns an
		// instance.
		FunctionHandler functionHandler = null;

		try
		{
			String strBrandName = SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
			
			// For the three listed brand names, matched case-insensitively, the caller's utName is
			// replaced, so those brands share one handler family.
			if ((strBrandName.equalsIgnoreCase("Viasat")) || (strBrandName.equalsIgnoreCase("EXPLORER 100"))|| (strBrandName.equalsIgnoreCase("EXPLORER 110"))) {
				utName = "Nera";
			}

			// utName "X" with function "Pin" loads com.weldazo.security.service.XPinFunctionHandler;
			// the class needs a public no-argument constructor.
			String strClassName = "com.weldazo.security.service."+utName+function+"FunctionHandler";

			functionHandler = (FunctionHandler)(Class.forName(strClassName)).newInstance();
		}
		// Catch the ClassNotFoundException and rethrow to the caller
		// Catch the InstantiationException and rethrow to the caller
		// Catch the IllegalAccessException and rethrow to the caller
		catch (ClassNotFoundException cnfe)
		{
			// All three reflection failures reach the caller as the same ClassNotFoundException
			// message.
			throw new ClassNotFoundException("MMI_9002");
		}
		catch (InstantiationException ie)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
		catch (IllegalAccessException iae)
		{
			throw new ClassNotFoundException("MMI_9002");
		}

		return functionHandler;
	}
}
