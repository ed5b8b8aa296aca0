package com.weldazo.exception;

/**
 * The UT gave no final result in time.
 */
public class TimeOutException extends Exception
{

	private static final long serialVersionUID = 1L;

	public TimeOutException(String strMessage)
	{
		super(strMessage);
	}

}
