package com.dortevia.util.logging;

// Stands in for the ERP server's logger: errors go to standard error.

public class FBLogger
{
	public static void error(String message, Throwable e)
	{
		System.err.println("ERROR " + message);
	}
}
