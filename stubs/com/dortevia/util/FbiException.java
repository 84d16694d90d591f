package com.dortevia.util;

// Stands in for the ERP server's checked exception.

public class FbiException extends Exception
{
	public FbiException(String message)
	{
		super(message);
	}
}
