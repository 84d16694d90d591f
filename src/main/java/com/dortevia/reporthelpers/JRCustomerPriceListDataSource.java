/*
 * Adds customer-specific pricing to the rows of the report's own SQL query. The constructor opens
 * the query data source, loads the product tree once and reads the customerID parameter. Each next
 * advances the query and builds a PricingManager for that row's product, the customer and the
 * tree. getFieldValue answers ORGPRICE and PRICE from that manager and passes every other field to
 * the query.
 */
package com.dortevia.reporthelpers;

import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.logic.inventory.LogicProduct;
import com.evnt.eve.modules.logic.pricing.LogicPricing;
import com.evnt.util.Quantity;
import com.dortevia.brains.sales.PricingManager;
import com.dortevia.entity.product.ProductRepository;
import com.dortevia.fbdata.product.ProductFpo;

import java.util.Date;
import java.util.Map;

import javax.swing.tree.DefaultTreeModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

public class JRCustomerPriceListDataSource implements JRDataSource
{
	private JRDataSource sqlDataSource;
	private DefaultTreeModel treeModel;
	private PricingManager pricingManager;
	private LogicPricing logicPricing;

	private int customerID;
	/**
	 * Prices are quoted for a quantity of one.
	 */
	private final static Quantity qty1 = Quantity.ONE;
	/**
	 * Set when this data source is created, so each price list prices at its own run.
	 */
	private final Date date = new Date();
	private JRField productIDField;
	private ProductRepository productRepository;

	public JRCustomerPriceListDataSource(JasperReport jr, Map<String,Object> params, BaseModule eveModule) throws Exception
	{
		LogicProduct logicProduct = eveModule.getInstance(LogicProduct.class);
		logicPricing = eveModule.getInstance(LogicPricing.class);

		sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params);
		treeModel = logicProduct.getProductTree();

		productRepository = eveModule.getProductRepository();
		// The parameter must hold an integer string, or construction fails.
		customerID=Integer.valueOf((String)params.get("customerID"));
		productIDField = ReportHelperDataSourceFactory.findField(jr ,"ID" );
	}

	@Override
	public boolean next() throws JRException
	{
		boolean retValue = sqlDataSource.next();
		if(retValue)
		{
			// The query must return an integer ID column; the product it names replaces the
			// previous row's pricing manager.
			int productID = (Integer)sqlDataSource.getFieldValue(productIDField);
			ProductFpo productFpo = productRepository.findById(productID);
			pricingManager = logicPricing.getPricingManager(productFpo, customerID, treeModel);
		}
		return retValue;
	}

	@Override
	public Object getFieldValue(JRField jrField) throws JRException
	{
		if("ORGPRICE".equals(jrField.getName()))
		{
			// "NA" appears only before any row is read or when getPricingManager returns null.
			if(pricingManager != null)
				return pricingManager.getListPrice(qty1, date);
			else
				return "NA";
		}
		else if("PRICE".equals(jrField.getName()))
		{
			if(pricingManager != null)
				return pricingManager.getPrice(qty1, date);
			else
				return "NA";
		}
		return sqlDataSource.getFieldValue(jrField);
	}
}
