/*
 * Passes the report's SQL rows through and adds a pick item status column. On the first row, next
 * loads the pick named by that row's PICKID through LogicPick.updatePickItemStatus and keeps it.
 * getFieldValue then answers PICKITEMSTATUSID by finding the row's PICKITEMID among that pick's
 * items.
 */
package com.dortevia.reporthelpers;

import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.logic.pick.LogicPick;
import com.dortevia.fbo.picking.Pick;
import com.dortevia.fbo.picking.PickItem;
import com.dortevia.util.FbiException;
import com.dortevia.util.logging.FBLogger;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

public class JRPickReportHelper implements JRDataSource
{
	private LogicPick logicPick;
	private Pick pick;
	private JRField pickIDField;
	private JRField pickItemIDField;
	private JRDataSource sqlDataSource;

	public JRPickReportHelper(JasperReport jr, Map<String,Object> params, BaseModule eveModule) throws Exception
	{
		logicPick = eveModule.getInstance(LogicPick.class);

		sqlDataSource = ReportHelperDataSourceFactory.getQueryDataSource(jr, params);
		pickIDField = ReportHelperDataSourceFactory.findField(jr, "PICKID");
		pickItemIDField = ReportHelperDataSourceFactory.findField(jr, "PICKITEMID");

		pick = null;
	}

	@Override
	public boolean next() throws JRException
	{
		boolean retValue = sqlDataSource.next();
		// Once a pick is held, later rows' PICKID values are not read. After a failed load, pick
		// stays null and the next row tries again.
		if(retValue && pick == null)
		{
			int pID = (int) sqlDataSource.getFieldValue(pickIDField);
			try
			{
				pick = logicPick.updatePickItemStatus(pID);
			}
			catch(FbiException e)
			{
				FBLogger.error(e.getMessage(), e);
				pick = null;
			}
		}
		return retValue;
	}

	@Override
	public Object getFieldValue(JRField jrField) throws JRException
	{
		// Read on every field request, so the query must return a PICKITEMID column on each row.
		int piID = (int)sqlDataSource.getFieldValue(pickItemIDField);
		if("PICKITEMSTATUSID".equalsIgnoreCase(jrField.getName()))
		{
			// Yields null when the pick did not load or no item matches.
			if(pick == null)
				return null;
			for(PickItem item: pick.getItemsList())
			{
				if(item.getPickItemID() == piID)
					return item.getStatusID();
			}
			return null;
		}
		return sqlDataSource.getFieldValue(jrField);
	}
}
