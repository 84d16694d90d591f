package com.evnt.eve.modules.logic.inventory;

// Stands in for the ERP server's inventory logic, reading the autopo and inventory tables.

import com.dortevia.fbo.impl.inventory.AutoPoData;
import com.dortevia.util.FbiException;
import com.evnt.eve.modules.BaseModule;
import com.evnt.util.Quantity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LogicInventory
{
	private BaseModule module;

	public LogicInventory(BaseModule module)
	{
		this.module = module;
	}

	/**
	 * The reorder suggestions of the vendor, class and location group given (null: all). The other
	 * arguments are taken and left alone.
	 */
	public List<AutoPoData> runAutoPo(Boolean showVendorPartNumber, Integer vendorID, boolean allParts, Boolean includeNoReorderPoint,
			Object partFilter, Boolean includeWhenShort, Integer classID, Integer locationGroupID, Date dateFrom, Date dateTo,
			boolean createOrders, boolean roundUp) throws FbiException
	{
		if(vendorID != null && module.query("SELECT id FROM vendor WHERE id = ?", vendorID).isEmpty())
			throw new FbiException("No vendor with ID " + vendorID);
		List<AutoPoData> list = new ArrayList<>();
		// Selected in the layout of AutoPoData, with the vendor's part number last.
		for(Object[] row : module.query("SELECT v.name, p.num, p.description, a.onHand, a.onOrder, a.allocated, a.targetLevel,"
				+ " a.reorderPoint, u.code, a.needed, vu.code, p.id, v.id, a.classId, a.locationGroupId, u.id, a.suggested,"
				+ " a.dropShip, a.vendorPartNum FROM autopo a JOIN vendor v ON v.id = a.vendorId JOIN part p ON p.id = a.partId"
				+ " JOIN uom u ON u.id = p.uomId JOIN uom vu ON vu.id = a.vendorUomId WHERE a.vendorId = COALESCE(?, a.vendorId)"
				+ " AND a.classId = COALESCE(?, a.classId) AND a.locationGroupId = COALESCE(?, a.locationGroupId) ORDER BY v.name, p.num",
				vendorID, classID, locationGroupID))
		{
			if(Boolean.TRUE.equals(showVendorPartNumber))
				row[1] = row[18];
			for(int i = 0; i < row.length; i++)
			{
				if(row[i] instanceof BigDecimal)
					row[i] = new Quantity((BigDecimal)row[i]);
			}
			list.add(new AutoPoData(Arrays.copyOf(row, 18)));
		}
		return list;
	}

	public Quantity getQtyOnHand(int partId, List<Integer> locationGroups)
	{
		return sumQty(partId, locationGroups, false);
	}

	public Quantity getQtyAvailable(int partId, List<Integer> locationGroups)
	{
		return sumQty(partId, locationGroups, true);
	}

	private Quantity sumQty(int partId, List<Integer> locationGroups, boolean lessAllocated)
	{
		BigDecimal qty = BigDecimal.ZERO;
		for(Object[] row : module.query("SELECT locationGroupId, onHand, allocated FROM inventory WHERE partId = ?", partId))
		{
			if(!locationGroups.contains(row[0]))
				continue;
			qty = qty.add((BigDecimal)row[1]);
			if(lessAllocated)
				qty = qty.subtract((BigDecimal)row[2]);
		}
		return new Quantity(qty);
	}
}
