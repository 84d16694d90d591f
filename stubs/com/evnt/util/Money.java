package com.evnt.util;

// Stands in for the ERP server's money: a decimal amount.

import java.math.BigDecimal;
import java.math.MathContext;

public class Money
{
	public static final Money ZERO = new Money(BigDecimal.ZERO);
	private BigDecimal value;

	public Money(BigDecimal value)
	{
		this.value = value;
	}

	public BigDecimal getValue()
	{
		return value;
	}

	public Money add(Money money)
	{
		return new Money(value.add(money.value));
	}

	public Money multiply(Quantity qty)
	{
		return new Money(value.multiply(qty.getValue()));
	}

	public Money divide(Quantity qty)
	{
		return new Money(value.divide(qty.getValue(), MathContext.DECIMAL64));
	}

	@Override
	public String toString()
	{
		return value.stripTrailingZeros().toPlainString();
	}
}
