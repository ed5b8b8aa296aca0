package com.weldazo.exception;

/**
 * The UT is in a state in which it cannot serve the request.
 */
public class UTStateFatalException extends Exception
{

	private static final long serialVersionUID = 1L;

	public UTStateFatalException(String strMessage)
	{
		super(strMessage);
	}

}
