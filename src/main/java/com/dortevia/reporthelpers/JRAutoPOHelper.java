/*
 * Runs LogicInventory.runAutoPo for the report parameters and serves its results to JasperReports
 * one row at a time. The constructor turns the string and Boolean parameters into runAutoPo's
 * arguments and converts each returned AutoPoData into an Object[] row. next then walks that list,
 * and getFieldValue maps field names to fixed array positions. If the calculation throws
 * FbiException, the list holds one placeholder row instead.
 */
package com.dortevia.reporthelpers;

import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.logic.accounts.LogicCompany;
import com.evnt.eve.modules.logic.inventory.LogicInventory;
import com.evnt.util.Quantity;
import com.dortevia.fbdata.accounts.CompanyFpo;
import com.dortevia.fbo.impl.inventory.AutoPoData;
import com.dortevia.util.FbiException;
import com.dortevia.util.logging.FBLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

public class JRAutoPOHelper implements JRDataSource
{
	private List<Object[]> data;
	private Integer num;
	private String companyName;
	private Object[] current;

	public JRAutoPOHelper(JasperReport jr, Map<String,Object> params, BaseModule eveModule)
	{
		LogicInventory logicInventory = eveModule.getInstance(LogicInventory.class);
		LogicCompany logicCompany = eveModule.getInstance(LogicCompany.class);

		CompanyFpo company = logicCompany.getDefaultCompany();
		companyName = company.getName();

		List<AutoPoData> reorderReport;

		Integer vendorID = null;
		// "%" leaves vendorID null. Any other value, including a missing one, goes to
		// Integer.valueOf, and a failure there is not caught here, unlike the two IDs below.
		if(!"%".equals(params.get("vendorID")))
			vendorID = Integer.valueOf((String)params.get("vendorID"));

		Integer locGroupID;
		try
		{
			// A missing or non-numeric location group ID becomes null instead of failing the
			// report, and the class ID below is handled the same way.
			locGroupID = Integer.valueOf((String)params.get("locationGroupID"));
		}
		catch(NumberFormatException e)
		{
			locGroupID = null;
		}

		Integer qbClassID;
		try
		{
			qbClassID = Integer.valueOf((String)params.get("qbClassID"));
		}
		catch(NumberFormatException e)
		{
			qbClassID = null;
		}

		boolean roundUp=false;
		// roundUp stays false when the parameter is absent.
		if(params.get("roundUp") != null)
			roundUp = (boolean)params.get("roundUp");

		try
		{
			// The third argument is the inverse of OnlyShowDefaultPartsForVendor; the fifth is
			// always null and the eleventh always false.
			reorderReport = logicInventory.runAutoPo((Boolean) params.get("ShowVendorPartNumber"),
					vendorID,
					!(Boolean)params.get("OnlyShowDefaultPartsForVendor"),
					(Boolean)params.get("IncludeNoROP/OUL"),
					null,
					(Boolean)params.get("IncludeWhenShort/AlwaysCreate/BuildToOrder"),
					qbClassID,
					locGroupID, (Date)params.get("dateRange1"), (Date)params.get("dateRange2"),
					false, roundUp);
			data = new ArrayList<>();
			for(AutoPoData autoPoData : reorderReport)
			{
				data.add(autoPoData.getObjectData());
			}
		}
		catch(FbiException e)
		{
			FBLogger.error(e.getMessage(), e);
			data = new ArrayList<>();
			// The placeholder holds Quantity values at indexes 3 to 7, 9, 16 and 17, so every cast
			// in getFieldValue still succeeds on it.
			Object[] fake = { "", "", "", new Quantity(0L), new Quantity(0L), new Quantity(0L), new Quantity(0L), new Quantity(0L),
					"", new Quantity(0L), "", 0, 0, 0, 0, 0, new Quantity(0L), new Quantity(0L)};
			data.add(fake);
		}

		num = 0;
	}

	@Override
	public boolean next()
	{
		// num is the index of the next row; once it reaches the list size, every further call
		// returns false.
		if(num >= data.size())
			return false;
		current = data.get(num);
		num++;
		return true;
	}

	@Override
	public Object getFieldValue(JRField jrField)
	{
		// Quantity fields are returned as double, indexes 7 and 11 to 15 are never read, and
		// unknown names give null. Only "company" is matched ignoring case.
		if("Vendor".equals(jrField.getName()))
		{
			return current[0];
		}
		else if("PartNum".equals(jrField.getName()))
		{
			return current[1];
		}
		else if("PartDescription".equals(jrField.getName()))
		{
			return current[2];
		}
		else if("QtyOnHand".equals(jrField.getName()))
		{
			return ((Quantity)current[3]).doubleValue();
		}
		else if("QtyOnOrder".equals(jrField.getName()))
		{
			return  ((Quantity)current[4]).doubleValue();
		}
		else if("QtyAllocated".equals(jrField.getName()))
		{
			return ((Quantity)current[5]).doubleValue();
		}
		else if("QtyDropShip".equals(jrField.getName()))
		{
			return ((Quantity)current[17]).doubleValue();
		}
		else if("TargetLevel".equals(jrField.getName()))
		{
			return ((Quantity)current[6]).doubleValue();
		}
		else if("Needed".equals(jrField.getName()))
		{
			return ((Quantity)current[9]).doubleValue();
		}
		else if("UOM".equals(jrField.getName()))
		{
			return current[8];
		}
		else if("Suggested".equals(jrField.getName()))
		{
			return ((Quantity)current[16]).doubleValue();
		}
		else if("VendorUOM".equals(jrField.getName()))
		{
			return current[10];
		}
		else if("company".equalsIgnoreCase(jrField.getName()))
		{
			return companyName;
		}
		return null;
	}
}
