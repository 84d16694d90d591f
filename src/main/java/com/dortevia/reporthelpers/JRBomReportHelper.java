/*
 * Flattens a bill of materials into report rows and totals its build cost, expanding each stage
 * item into the BOM it refers to. The constructor finds the BOM named by the bomNum parameter and
 * calls buildItemList, which recurses depth-first, appending rows and recording per-item part data
 * in maps keyed by BOM item ID. All of this finishes before the first next call; next then walks
 * bomItemList by rowIndex, and getFieldValue reads the current row and its PartHelper. Costs
 * follow the cbCostingMethod parameter and are converted from each part's UOM to the BOM item's
 * UOM.
 */
package com.dortevia.reporthelpers;

import com.evnt.eve.modules.BaseModule;
import com.evnt.eve.modules.logic.ObjectManager;
import com.evnt.eve.modules.logic.inventory.LogicInventory;
import com.evnt.eve.modules.logic.setup.LogicLocationGroup;
import com.evnt.fb.inventory.CostManager;
import com.evnt.fb.inventory.PartCost;
import com.evnt.util.Money;
import com.evnt.util.Quantity;
import com.dortevia.fbdata.accounts.CompanyFpo;
import com.dortevia.fbdata.inventory.PartSearchImpl;
import com.dortevia.fbdata.manufacturing.BomFpo;
import com.dortevia.fbo.wo.BOM;
import com.dortevia.fbo.wo.BOMItem;
import com.dortevia.sdk.UOMUtil;
import com.dortevia.sdk.constants.CostingMethodConst;
import com.dortevia.sdk.constants.PartTypeConst;
import com.dortevia.util.FbiException;
import com.dortevia.util.logging.FBLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

public class JRBomReportHelper implements JRDataSource
{
	private LogicInventory logicInventory;
	private LogicLocationGroup logicLocationGroup;
	private CostManager costManager;
	private ObjectManager objectManager;
	private Map<String, Object> parameterMap;
	/**
	 * One PartHelper per BOM item ID. Items with no part search get none, so field lookups must
	 * handle a null helper.
	 */
	private Map<Integer, PartHelper> partHelperMap;
	/**
	 * Maps an item ID to its part number, prefixed with HTML non-breaking spaces for nested
	 * levels.
	 */
	private Map<Integer, String> itemPartNumMap;
	/**
	 * Rows in output order: each stage item comes just before the rows of the sub-BOM it stages.
	 */
	private List<BOMItem> bomItemList;
	private int rowIndex;
	private BOMItem selectedRow;
	private CompanyFpo company;
	private String bomNum;
	private String bomDesc;
	private String bomNote;
	private Money bomCost;

	public JRBomReportHelper(JasperReport jasperReport, Map<String, Object> parameterMap, BaseModule eveModule)
	{
		this.parameterMap = parameterMap;

		costManager = eveModule.getInstance(CostManager.class);
		objectManager = eveModule.getInstance(ObjectManager.class);
		logicInventory = eveModule.getInstance(LogicInventory.class);
		logicLocationGroup = eveModule.getInstance(LogicLocationGroup.class);
		partHelperMap = new HashMap<>();
		itemPartNumMap = new HashMap<>();
		bomItemList = new LinkedList<>();

		company = eveModule.getCompanyRepository().getDefaultCompany();

		BomFpo bomFpo = eveModule.getBomRepository().findByNum((String) parameterMap.get("bomNum"));
		// Level 0 marks the top BOM, so its part numbers get no indent and its number, description
		// and note fill the header fields.
		bomCost = buildItemList(bomFpo.getId(), true, 0);
	}

	private Money buildItemList(int bomId, boolean isTopLevel, int level)
	{
		BOM bom;
		try
		{
			// A BOM that cannot be loaded adds zero cost and no rows.
			bom = objectManager.getBom(bomId);
		}
		catch(FbiException e)
		{
			FBLogger.error(e.getMessage(), e);
			return Money.ZERO;
		}
		// Sorting in place by sort ID fixes the order in which rows are appended.
		bom.getItems().sort(Comparator.comparingInt(BOMItem::getSortIDConfig));

		Money buildCost = Money.ZERO;

		if(isTopLevel)
		{
			bomNum = bom.getNum();
			bomDesc = bom.getDescription();
			bomNote = bom.getNote();
		}

		// Parsed on every call, so the parameter must hold an integer string.
		CostingMethodConst costingMethod = CostingMethodConst.getConstant(Integer.parseInt((String)parameterMap.get("cbCostingMethod")));

		for(BOMItem bomItem : bom.getItems())
		{
			// Within a group, only the default item is listed and costed; items with a group ID of
			// 0 or below are always kept.
			if(bomItem.getGroupID() > 0 && !bomItem.isGroupDefault())
				continue;

			bomItemList.add(bomItem);

			PartHelper partHelper = new PartHelper();
			partHelper.setBomItem(bomItem);

			// determine the cost to build a saved formula and add to the total cost.
			if(bomItem.isStage())
			{
				// The recursion appends the sub-BOM's rows right after this item and returns that
				// BOM's whole build cost.
				Money subBuildCost = buildItemList(bomItem.getStageBOMID(), false, level+1);

				Money subBuildCostPartUom = subBuildCost;

				try
				{
					BOM stagedBom = objectManager.getBom(bomItem.getStageBOMID());
					// Turns the sub-BOM total into a unit cost through the finished good that
					// makes this part. For example, a total of 50 with a finished-good qty of 10,
					// already in the item's UOM, gives 5 per unit, and an item qty of 3 then adds
					// 15 below. If no finished good matches, the whole total is used as the unit
					// cost.
					for(BOMItem fgItem : stagedBom.getFinishedGoods())
					{
						if(fgItem.getPartId() == bomItem.getPartId())
						{
							int partUomId = fgItem.getPartSearch().getUOMId();
							Quantity qtyPartUom = UOMUtil.convertQty(fgItem.getQty(), fgItem.getUOM().getUomId(), partUomId);
							Quantity qtyRawGoodUom =  UOMUtil.convertQty(qtyPartUom, partUomId, bomItem.getUOM().getUomId());
							// subBuildCost is per unit of this item's UOM and feeds the running
							// total. subBuildCostPartUom is per unit of the part's UOM and is what
							// the buildCost field later shows.
							subBuildCost = subBuildCost.divide(qtyRawGoodUom);
							subBuildCostPartUom = subBuildCostPartUom.divide(qtyPartUom);
							break;
						}
					}
				}
				catch (FbiException e)
				{
					FBLogger.error(e.getMessage(), e);
					// Returns the cost summed for the rows listed so far; later items are dropped.
					return buildCost;
				}
				buildCost = buildCost.add(subBuildCost.multiply(bomItem.getQty()));
				partHelper.setBuildCost(subBuildCostPartUom);
			}

			// A helper is stored only the first time an item ID is seen. A repeated ID reuses the
			// stored helper's cost, and its row shows the first occurrence's part number and
			// quantities.
			if(!partHelperMap.containsKey(bomItem.getID()))
			{
				PartSearchImpl partSearch = bomItem.getPartSearch();
				partHelper.setPartSearch(partSearch);
				// A row with no part search keeps its place in the list but adds no cost and gets
				// no helper or part number, so its part fields come out blank.
				if(partSearch == null)
					continue;

				String itemPartNum = partSearch.getNumber();
				if(level > 0)
				{
					StringBuilder indent = new StringBuilder();
					// Two &nbsp; per level, so level 2 gives four before a space and the number.
					for(int i = 1; i <= level; i++)
					{
						indent.append("&nbsp;&nbsp;");
					}
					itemPartNum = indent.toString() + " " + partSearch.getNumber() ;
				}
				itemPartNumMap.put(bomItem.getID(), itemPartNum);
				
				PartCost partCost = costManager.createPartCost(bomItem.getPartId());
				// When the cost manager has no cost record, the part's standard cost backs a new
				// PartCost for the selected method.
				if(partCost == null)
				{
					partCost = new PartCost(null, partSearch, null, new ArrayList<>(), partSearch.getStandardCost(), costingMethod);
				}
				partHelper.setPartCost(partCost);

				// Only inventory parts get stock figures, summed over the user's location groups;
				// other types keep the zero quantities that PartHelper starts with.
				if(partSearch.getTypeID() == PartTypeConst.INVENTORY.getId())
				{
					Quantity qtyAvailable = logicInventory.getQtyAvailable(partSearch.getId(), logicLocationGroup.getUserLocationGroups());
					// Available qty is converted to the BOM item's UOM and floored at zero.
					// On-hand is converted the same way, without the floor.
					qtyAvailable = UOMUtil.convertQty(qtyAvailable, partSearch.getUOMId(), bomItem.getUOM().getUomId());
					if(qtyAvailable.isPositive())
						partHelper.setQtyAvailable(qtyAvailable);
					else
						partHelper.setQtyAvailable(Quantity.ZERO);
					Quantity qtyOnHand = logicInventory.getQtyOnHand(partSearch.getId(), logicLocationGroup.getUserLocationGroups());
					partHelper.setQtyOnHand(UOMUtil.convertQty(qtyOnHand, partSearch.getUOMId(), bomItem.getUOM().getUomId()));
				}

				// Stage items add no cost here, because getItemCost excludes them; their cost came
				// through the branch above.
				Money money = getItemCost(costingMethod, bomItem, partHelper);
				buildCost = buildCost.add(money);

				partHelperMap.put(bomItem.getID(), partHelper);
			}
			else
			{
				Money money = getItemCost(costingMethod, bomItem, partHelperMap.get(bomItem.getID()));
				buildCost = buildCost.add(money);
			}
		}
		return buildCost;
	}

	private Money getItemCost(CostingMethodConst costingMethod, BOMItem bomItem, PartHelper partHelper)
	{
		// Only non-stage raw goods with a PartCost are priced: the unit cost for the chosen method
		// times the item qty. Every other case starts from zero, and the amount is then converted
		// from the part's UOM to the item's UOM.
		Money money = Money.ZERO;
		if(partHelper.getPartCost() != null && !bomItem.isStage() && bomItem.isRawGood())
		{
			switch(costingMethod)
			{
				case CM_AVG:
					money = partHelper.getPartCost().getAvgCost().multiply(bomItem.getQty());
					break;
				case CM_STANDARD:
					money = partHelper.getPartCost().getStdCost().multiply(bomItem.getQty());
					break;
				case CM_FIFO:
					money = partHelper.getPartCost().getFIFOCost().multiply(bomItem.getQty());
					break;
				case CM_LIFO:
					money = partHelper.getPartCost().getLIFOCost().multiply(bomItem.getQty());
					break;
			}
		}
		return UOMUtil.convertMoney(money, partHelper.getPartSearch().getUOMId(), partHelper.getBomItem().getUOM().getUomId(), true);
	}

	@Override
	public boolean next()
	{
		try
		{
			// rowIndex advances even on the call that runs off the end. That
			// IndexOutOfBoundsException ends the iteration, and a null entry would also end it.
			selectedRow = bomItemList.get(rowIndex++);
		}
		catch(IndexOutOfBoundsException ignore)
		{
			selectedRow = null;
			return false;
		}
		return selectedRow != null;
	}

	@Override
	public Object getFieldValue(JRField jrField)
	{
		// This is null for rows whose part search was missing, and the cases below return null or
		// "" for them.
		PartHelper partHelper = partHelperMap.get(selectedRow.getID());

		switch(jrField.getName())
		{
			case "companyName":
				return company.getName();
			case "bomNum":
				return bomNum;
			case "bomDesc":
				return bomDesc;
			case "bomNote":
				return bomNote;
			case "bomCost":
				return bomCost;
			case "partNum":
				if(itemPartNumMap.get(selectedRow.getID()) == null)
					return "";
				else
					return itemPartNumMap.get(selectedRow.getID());
			case "partDesc":
				if(selectedRow.getPartSearch() == null)
					return "";
				else
					return selectedRow.getPartSearch().getDescription();
			case "partType":
				if(selectedRow.getPartSearch() == null)
					return "";
				else
					return PartTypeConst.getConstant(selectedRow.getPartSearch().getTypeID()).getName();
			case "bomItemType":
				return selectedRow.getType().getName();
			case "bomItemQty":
				return selectedRow.getQty();
			case "bomItemQtyMin":
				return selectedRow.getQtyMin();
			case "bomItemQtyMax":
				return selectedRow.getQtyMax();
			case "uomCode":
				if(selectedRow.getUOM() == null)
					return "";
				else
					return selectedRow.getUOM().getCode();
			case "isStage":
				return selectedRow.isStage();
			case "bomSort":
				return selectedRow.getSortIDConfig();
			case "qtyOnHand":
				if(partHelper == null)
					return null;
				else
					return partHelper.getQtyOnHand();
			case "qtyAvailable":
				if(partHelper == null)
					return null;
				else
					return partHelper.getQtyAvailable();
			case "qtyShort":
				if(partHelper == null)
					return null;
				else
				{
					// Item qty less the floored available qty, itself floored at zero: a qty of 5
					// with 3 available gives 2, and with 7 available gives 0.
					Quantity qtyShort = selectedRow.getQty().subtract(partHelper.getQtyAvailable());
					if(qtyShort.isPositive())
						return qtyShort;
					else
						return Quantity.ZERO;
				}
			case "partTypeId":
				if(partHelper != null && partHelper.getPartSearch() != null)
					return partHelper.getPartSearch().getTypeID();
				else
					return null;
			default:
				// Any other name containing "cost", in any case, is priced by getFieldCost;
				// Locale.US keeps the upper-casing independent of the default locale. bomCost is
				// matched above and never reaches here.
				if(jrField.getName().toUpperCase(Locale.US).contains("COST"))
				{
					return getFieldCost(jrField, partHelper);
				}
				return null;
		}
	}

	private Money getFieldCost(JRField jrField, PartHelper partHelper)
	{
		// Returns the unit cost named by the field, converted as in getItemCost. A cost-like name
		// that is not listed yields a converted zero.
		if(partHelper == null || partHelper.getPartCost() == null)
			return Money.ZERO;
		Money money = Money.ZERO;
		PartCost partCost = partHelper.getPartCost();
		switch(jrField.getName())
		{
			case "lifoCost":
				money = partCost.getLIFOCost();
				break;
			case "fifoCost":
				money = partCost.getFIFOCost();
				break;
			case "stdCost":
				money = partCost.getStdCost();
				break;
			case "buildCost":
				// For stage items this is the unit build cost per part UOM; otherwise PartHelper
				// falls back to the average cost.
				money = partHelper.getBuildCost();
				break;
			case "avgCost":
				money = partCost.getAvgCost();
				break;
		}
		return UOMUtil.convertMoney(money, partHelper.getPartSearch().getUOMId(), partHelper.getBomItem().getUOM().getUomId(), true);
	}

	/**
	 * Per-item holder of part, cost and stock data. Both quantities start at zero, so
	 * non-inventory parts report zero.
	 */
	private static class PartHelper
	{
		private Quantity qtyOnHand;
		private Quantity qtyAvailable;
		private PartCost partCost;
		private Money buildCost;
		private PartSearchImpl partSearch;
		private BOMItem bomItem;

		public PartHelper()
		{
			qtyOnHand = Quantity.ZERO;
			qtyAvailable = Quantity.ZERO;
		}

		public PartCost getPartCost()
		{
			return partCost;
		}

		public void setPartCost(PartCost partCost)
		{
			this.partCost = partCost;
		}

		public Money getBuildCost()
		{
			// Without a stored build cost the average cost is used, which needs a PartCost to be
			// set.
			if(buildCost == null)
				return getPartCost().getAvgCost();
			return buildCost;
		}

		public void setBuildCost(Money buildCost)
		{
			this.buildCost = buildCost;
		}

		public Quantity getQtyOnHand()
		{
			return qtyOnHand;
		}

		public void setQtyOnHand(Quantity qtyOnHand)
		{
			this.qtyOnHand = qtyOnHand;
		}

		public Quantity getQtyAvailable()
		{
			return qtyAvailable;
		}

		public void setQtyAvailable(Quantity qtyAvailable)
		{
			this.qtyAvailable = qtyAvailable;
		}

		public PartSearchImpl getPartSearch()
		{
			return partSearch;
		}

		public void setPartSearch(PartSearchImpl partSearch)
		{
			this.partSearch = partSearch;
		}

		public BOMItem getBomItem()
		{
			return bomItem;
		}

		public void setBomItem(BOMItem bomItem)
		{
			this.bomItem = bomItem;
		}
	}
}
