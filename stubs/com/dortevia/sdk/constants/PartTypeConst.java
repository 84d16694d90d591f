package com.dortevia.sdk.constants;

// Stands in for the ERP server's part types, numbered from 1 as in the part table.

public enum PartTypeConst
{
	INVENTORY("Inventory"),
	NON_INVENTORY("Non-Inventory");

	private String name;

	PartTypeConst(String name)
	{
		this.name = name;
	}

	public int getId()
	{
		return ordinal() + 1;
	}

	public String getName()
	{
		return name;
	}

	public static PartTypeConst getConstant(int id)
	{
		return values()[id - 1];
	}
}
