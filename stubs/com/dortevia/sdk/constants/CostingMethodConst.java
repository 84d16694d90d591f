package com.dortevia.sdk.constants;

// Stands in for the ERP server's costing methods, numbered from 1: average, standard, FIFO, LIFO.

public enum CostingMethodConst
{
	CM_AVG,
	CM_STANDARD,
	CM_FIFO,
	CM_LIFO;

	public static CostingMethodConst getConstant(int id)
	{
		return values()[id - 1];
	}
}
