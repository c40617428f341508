/*
 * Holds one row of valuation prices for a single car condition: dealer buy and sell prices and
 * individual sale prices, with low and high bounds where present. Every value is a String, so
 * callers must parse it before doing arithmetic or ordering; text comparison puts "9" after "10".
 * Only plain get and set access exists, with no check that a low price sits below its matching
 * price.
 */
package com.rennoria.enzo.data.entity;

/**
 * Has no toString override, so printing an instance gives Object's class-name-and-hash form.
 */
public class EvalPriceVo {

	private String condition; // 车况
	private String dealerLowBuyPrice; // 4s店最低收购价
	private String dealerBuyPrice; // 4s店收购价
	private String individualLowSoldPrice; // 个人最低出售价
	private String individualPrice; // 个人出售价
	private String dealerLowSoldPrice; // 4s店最低出售价
	private String dealerPrice; // 4s店销售价
	private String dealerHighSoldPrice; // 4s店最高销售价

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getDealerLowBuyPrice() {
		return dealerLowBuyPrice;
	}

	public void setDealerLowBuyPrice(String dealerLowBuyPrice) {
		this.dealerLowBuyPrice = dealerLowBuyPrice;
	}

	public String getDealerBuyPrice() {
		return dealerBuyPrice;
	}

	public void setDealerBuyPrice(String dealerBuyPrice) {
		this.dealerBuyPrice = dealerBuyPrice;
	}

	public String getIndividualLowSoldPrice() {
		return individualLowSoldPrice;
	}

	public void setIndividualLowSoldPrice(String individualLowSoldPrice) {
		this.individualLowSoldPrice = individualLowSoldPrice;
	}

	public String getIndividualPrice() {
		return individualPrice;
	}

	public void setIndividualPrice(String individualPrice) {
		this.individualPrice = individualPrice;
	}

	public String getDealerLowSoldPrice() {
		return dealerLowSoldPrice;
	}

	public void setDealerLowSoldPrice(String dealerLowSoldPrice) {
		this.dealerLowSoldPrice = dealerLowSoldPrice;
	}

	public String getDealerPrice() {
		return dealerPrice;
	}

	public void setDealerPrice(String dealerPrice) {
		this.dealerPrice = dealerPrice;
	}

	public String getDealerHighSoldPrice() {
		return dealerHighSoldPrice;
	}

	public void setDealerHighSoldPrice(String dealerHighSoldPrice) {
		this.dealerHighSoldPrice = dealerHighSoldPrice;
	}
}
