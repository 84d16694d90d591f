package com.dortevia.sdk;

// Stands in for the ERP server's UOM conversions, reading the uomconversion table.

import com.evnt.eve.modules.BaseModule;
import com.evnt.util.Money;
import com.evnt.util.Quantity;

import java.math.BigDecimal;
import java.math.MathContext;

public class UOMUtil
{
	public static Quantity convertQty(Quantity qty, int fromUomId, int toUomId)
	{
		BigDecimal[] factor = getFactor(fromUomId, toUomId);
		return new Quantity(qty.getValue().multiply(factor[0]).divide(factor[1], MathContext.DECIMAL64));
	}

	/**
	 * Converts an amount per fromUomId into one per toUomId, the inverse of convertQty.
	 */
	public static Money convertMoney(Money money, int fromUomId, int toUomId, boolean round)
	{
		BigDecimal[] factor = getFactor(fromUomId, toUomId);
		return new Money(money.getValue().multiply(factor[1]).divide(factor[0], MathContext.DECIMAL64));
	}

	/**
	 * A quantity in fromUomId times the first, divided by the second, is the quantity in toUomId.
	 */
	private static BigDecimal[] getFactor(int fromUomId, int toUomId)
	{
		if(fromUomId == toUomId)
			return new BigDecimal[] {BigDecimal.ONE, BigDecimal.ONE};
		Object[] row = BaseModule.getCurrent().query("SELECT multiplyBy, divideBy FROM uomconversion WHERE fromUomId = ? AND toUomId = ?",
				fromUomId, toUomId).get(0);
		return new BigDecimal[] {(BigDecimal)row[0], (BigDecimal)row[1]};
	}
}
