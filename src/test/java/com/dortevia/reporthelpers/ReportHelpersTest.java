/*
 * Runs each report helper through ReportRunner on its own in-memory H2 database built from the
 * sample script. ReportRunner compiles the report's jrxml and returns each declared field's values
 * in row order, keyed by field name. Each assertion compares a column's toString, so both the row
 * order and the formatting of values count. Two tests delete rows to force a failed load, which is
 * why every test starts from a new database.
 */
package com.dortevia.reporthelpers;

import static org.junit.Assert.assertEquals;

import com.evnt.eve.ReportRunner;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs each data source as the server joins it, on the sample ERP database.
 */
public class ReportHelpersTest
{
	private Connection connection;

	@Before
	public void open() throws Exception
	{
		// An unnamed jdbc:h2:mem: URL gives each connection a private database, so rows deleted in
		// one test are back in the next.
		connection = ReportRunner.open("stubs/erp.sql");
	}

	/**
	 * Each name=value is converted to the class the report declares for that parameter, so a name
	 * the report does not declare makes the run throw.
	 */
	private Map<String, List<Object>> run(String report, Class<?> dataSource, String... args) throws Exception
	{
		return ReportRunner.run(connection, "src/main/resources/reports/" + report + ".jrxml", dataSource.getName(), args);
	}

	@Test
	public void autoPOListsTheSuggestionsOfAllVendorsOrOne() throws Exception
	{
		Map<String, List<Object>> all = run("AutoPO", JRAutoPOHelper.class, "vendorID=%", "OnlyShowDefaultPartsForVendor=false");
		assertEquals("[Alder Supply, Alder Supply, Brass Works]", all.get("Vendor").toString());
		assertEquals("[LEG, TOP, SCREW]", all.get("PartNum").toString());
		assertEquals("[0.0, 1.0, 0.0]", all.get("QtyDropShip").toString());
		assertEquals("[15.0, 2.0, 8.0]", all.get("Suggested").toString());
		assertEquals("[ea, ea, box]", all.get("VendorUOM").toString());
		Map<String, List<Object>> one = run("AutoPO", JRAutoPOHelper.class, "vendorID=1", "locationGroupID=2",
				"OnlyShowDefaultPartsForVendor=false", "ShowVendorPartNumber=true");
		assertEquals("[AS-TOP]", one.get("PartNum").toString());
		assertEquals("[Birch Lane Furniture]", one.get("company").toString());
	}

	@Test
	public void autoPOShowsOnePlaceholderRowForAnUnknownVendor() throws Exception
	{
		Map<String, List<Object>> rows = run("AutoPO", JRAutoPOHelper.class, "vendorID=99", "OnlyShowDefaultPartsForVendor=false");
		assertEquals("[0.0]", rows.get("QtyDropShip").toString());
		assertEquals("", rows.get("Vendor").get(0));
	}

	@Test
	public void bomListsStagedRowsWithCostsAndShortages() throws Exception
	{
		// Costing methods are numbered from 1, so 1 selects average cost.
		Map<String, List<Object>> rows = run("BOM", JRBomReportHelper.class, "bomNum=TABLE", "cbCostingMethod=1");
		// Rows of a stage BOM follow their stage item, indented with HTML non-breaking spaces. The
		// last row has an empty part number and a null shortage.
		assertEquals("[TBL, TOP, LEG-SET, &nbsp;&nbsp; LEG-SET, &nbsp;&nbsp; LEG, SCREW, LABOR, ]", rows.get("partNum").toString());
		// Leg set 20 / 2 + top 40 + two boxes of screws at 0.10 each + labor 15.
		assertEquals("67.4", rows.get("bomCost").get(0).toString());
		assertEquals("10", rows.get("buildCost").get(2).toString());
		assertEquals("[1, 0, 1, 2, 3, 0, 1, null]", rows.get("qtyShort").toString());
		// Screws are counted in boxes of 12: 30 on hand, 24 available.
		assertEquals("[2.5, 2, 1.2]", List.of(rows.get("qtyOnHand").get(5), rows.get("qtyAvailable").get(5), rows.get("avgCost").get(5)).toString());
	}

	@Test
	public void bomCostFollowsTheCostingMethodAndStopsAtAMissingStageBom() throws Exception
	{
		// Method 2 is standard cost, which gives 7 more than the average-cost total.
		assertEquals("74.4", run("BOM", JRBomReportHelper.class, "bomNum=TABLE", "cbCostingMethod=2").get("bomCost").get(0).toString());
		PreparedStatement delete = connection.prepareStatement("DELETE FROM bom WHERE id = ?");
		delete.setInt(1, 2);
		delete.executeUpdate();
		Map<String, List<Object>> rows = run("BOM", JRBomReportHelper.class, "bomNum=TABLE", "cbCostingMethod=1");
		assertEquals("[TBL, TOP, ]", rows.get("partNum").toString());
		assertEquals("[40, 40, 40]", rows.get("bomCost").toString());
	}

	@Test
	public void priceListPricesEachProductForTheCustomer() throws Exception
	{
		Map<String, List<Object>> rows = run("CustomerPriceList", JRCustomerPriceListDataSource.class, "customerID=1");
		assertEquals("[CHAIR, TBL-OAK, TBL-PINE]", rows.get("NUM").toString());
		assertEquals("[45, 120, 90]", rows.get("ORGPRICE").toString());
		assertEquals("[45, 110, 90]", rows.get("PRICE").toString());
		// Customer 2 has no prices of its own, so PRICE equals ORGPRICE.
		assertEquals("[45, 120, 90]", run("CustomerPriceList", JRCustomerPriceListDataSource.class, "customerID=2").get("PRICE").toString());
	}

	@Test
	public void pickGivesEachItemItsOwnStatus() throws Exception
	{
		Map<String, List<Object>> rows = run("Pick", JRPickReportHelper.class, "pickID=1");
		assertEquals("[1, 2, 3]", rows.get("PICKITEMID").toString());
		assertEquals("[10, 30, 20]", rows.get("PICKITEMSTATUSID").toString());
		// The pick items remain, so three rows still come out, but loading the pick now throws.
		PreparedStatement delete = connection.prepareStatement("DELETE FROM pick WHERE id = ?");
		delete.setInt(1, 1);
		delete.executeUpdate();
		// A pick that fails to load leaves the status blank.
		assertEquals("[null, null, null]", run("Pick", JRPickReportHelper.class, "pickID=1").get("PICKITEMSTATUSID").toString());
	}
}
