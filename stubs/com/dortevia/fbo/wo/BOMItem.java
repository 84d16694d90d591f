package com.dortevia.fbo.wo;

// Stands in for the ERP server's BOM item, read from one row of ObjectManager's query.

import com.dortevia.fbdata.inventory.PartSearchImpl;
import com.evnt.util.Quantity;

import java.math.BigDecimal;
import java.util.Arrays;

public class BOMItem
{
	private int id;
	private Type type;
	private Quantity qty;
	private Quantity qtyMin;
	private Quantity qtyMax;
	private int stageBomId;
	private int groupId;
	private boolean groupDefault;
	private int sortId;
	private UOM uom;
	private PartSearchImpl partSearch;

	public BOMItem(Object[] row)
	{
		id = (Integer)row[0];
		type = Type.values()[(Integer)row[1] - 1];
		qty = new Quantity((BigDecimal)row[2]);
		qtyMin = new Quantity((BigDecimal)row[3]);
		qtyMax = new Quantity((BigDecimal)row[4]);
		stageBomId = (Integer)row[5];
		groupId = (Integer)row[6];
		groupDefault = (Boolean)row[7];
		sortId = (Integer)row[8];
		// A note item has no UOM and no part.
		if(row[9] != null)
			uom = new UOM((Integer)row[9], (String)row[10]);
		if(row[11] != null)
			partSearch = new PartSearchImpl(Arrays.copyOfRange(row, 11, row.length));
	}

	public int getID()
	{
		return id;
	}

	public int getPartId()
	{
		return partSearch == null ? 0 : partSearch.getId();
	}

	public PartSearchImpl getPartSearch()
	{
		return partSearch;
	}

	public Quantity getQty()
	{
		return qty;
	}

	public Quantity getQtyMin()
	{
		return qtyMin;
	}

	public Quantity getQtyMax()
	{
		return qtyMax;
	}

	public UOM getUOM()
	{
		return uom;
	}

	public Type getType()
	{
		return type;
	}

	public boolean isRawGood()
	{
		return type == Type.RAW_GOOD;
	}

	/**
	 * A stage item is a raw good that another BOM makes.
	 */
	public boolean isStage()
	{
		return stageBomId != 0;
	}

	public int getStageBOMID()
	{
		return stageBomId;
	}

	public int getGroupID()
	{
		return groupId;
	}

	public boolean isGroupDefault()
	{
		return groupDefault;
	}

	public int getSortIDConfig()
	{
		return sortId;
	}

	/**
	 * Item types, numbered from 1 as in the bomitem table.
	 */
	public enum Type
	{
		FINISHED_GOOD("Finished Good"),
		RAW_GOOD("Raw Good"),
		NOTE("Note");

		private String name;

		Type(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}

	public static class UOM
	{
		private int uomId;
		private String code;

		public UOM(int uomId, String code)
		{
			this.uomId = uomId;
			this.code = code;
		}

		public int getUomId()
		{
			return uomId;
		}

		public String getCode()
		{
			return code;
		}
	}
}
