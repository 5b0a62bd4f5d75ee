/*
 * A trader based in one home economy that holds merchant contracts and adds their per-turn profit
 * to its cash. It periodically swaps its lowest long-term-profit contract for a better deal found
 * by MerchantAI. A placeholder contract trading 0.01 Services at home is added at construction, so
 * a contract exists to be replaced. getTotalProfitsThisTurn reflects the latest
 * collectProfitsFromAllMerchantContracts call.
 */
package game.economics;

import game.libraries.output.Output;

import java.util.ArrayList;
import java.util.Iterator;

public class Merchant
{
	static final boolean DEBUG = false;
	
	private float cash = 0;
	private float profitsThisTurn;
	private MapSquareEconomy homeEconomy;
	private ArrayList merchantContracts = new ArrayList();

	public Merchant(MapSquareEconomy homeEcon, float _cash)
	{
		init(homeEcon, _cash);
	}
	
	private void init(MapSquareEconomy homeEcon, float _cash)
	{
		homeEconomy = homeEcon;
		cash = _cash;

		// add a contract at zero, so that there is always a slot available 
		// to add into

		GoodsBundle smallBundle = new GoodsBundle();
		smallBundle.addToBundle(new GoodAndAmount("Services", 0.01f));
		MerchantContract zeroContract = new MerchantContract(this, homeEcon, homeEcon, 
				smallBundle, smallBundle);
		addMerchantContract(zeroContract);
	}
	
	/**
	 * Half the deal's evaluated profit must be positive and exceed 1.3 times both the worst
	 * contract's current and long-term profit. For example, a deal evaluating to 30 gives 15,
	 * which beats a contract earning 10 (needs above 13). With no contracts, the deal is added
	 * directly, because removing null only logs.
	 */
	void findNewContract()
	{
		MerchantAIDeal bestDeal = MerchantAI.findBestDeal(this);
		if (bestDeal == null)
		{
			return;
		}

		MerchantContract oldWorstContract = getWorstMerchantContract();
		if (oldWorstContract == null)
		{
			// there must not be a worst contract
			replaceOldContractWithNewDeal(oldWorstContract, bestDeal);
			return;
		}
		
		float bestDealProfit = bestDeal.evaluateDeal()/2;
		if ((bestDealProfit> 0) && (bestDealProfit > 1.3f * oldWorstContract.getProfit()))
		{
			if (bestDealProfit > 1.3f * oldWorstContract.getLongTermProfit())
			{
			replaceOldContractWithNewDeal(oldWorstContract, bestDeal);
			return;
			}
		}
	}

	void replaceOldContractWithNewDeal(MerchantContract oldWorstContract, MerchantAIDeal bestDeal)
	{
		removeMerchantContract(oldWorstContract);
		addMerchantContract(bestDeal.makeContract(this));
	}
	

	void addMerchantContract(MerchantContract contract)
	{
		merchantContracts.add(contract);
	}

	void removeMerchantContract(MerchantContract contract)
	{
		// Null is logged and ignored. Otherwise the contract is dropped from this list and then
		// cancelled.
		if (contract == null)
		{
			Output.economics.println("DIAGNOTIC: contract null");
			return;
		}

		merchantContracts.remove(contract);
		contract.cancelContract();
	}

	boolean hasMerchantContract(MerchantContract contract)
	{
		return merchantContracts.contains(contract);
	}

	Iterator getAllMerchantContracts()
	{
		return merchantContracts.iterator();
	}

	void collectProfitsFromAllMerchantContracts()
	{
		// keep profits here too
		profitsThisTurn = 0;
		float profit;
		Iterator iter = getAllMerchantContracts();
		while (iter.hasNext())
		{
			MerchantContract tempMerchantContract = (MerchantContract)iter.next();
			profit = tempMerchantContract.getProfit();
			profitsThisTurn += profit;
		}

		cash += profitsThisTurn;
	}

	/**
	 * Picks the lowest long-term profit, keeping the earlier contract on ties; returns null when
	 * the list is empty.
	 */
	MerchantContract getWorstMerchantContract()
	{
		MerchantContract worstMerchantContract = null;
		float worstValue = 10000000;
		MerchantContract tempMerchantContract;
		Iterator iter = getAllMerchantContracts();
		while (iter.hasNext())
		{
			tempMerchantContract = (MerchantContract)iter.next();
			if (tempMerchantContract.getLongTermProfit() < worstValue)
			{
				worstMerchantContract = tempMerchantContract;
			}
			worstValue = worstMerchantContract.getLongTermProfit(); 
		}

		return worstMerchantContract;
	}

	final MapSquareEconomy getHomeEconomy()
	{
		return homeEconomy;
	}

	final void setHomeEconomy(MapSquareEconomy newHomeEconomy)
	{
		homeEconomy = newHomeEconomy;
	}

	public  String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("Merchant Home: " + homeEconomy.getMapSquare().getCityName() + "\r\n");
		MerchantContract tempMerchantContract; 
		Iterator iter = getAllMerchantContracts();
		while (iter.hasNext())
		{
			tempMerchantContract = (MerchantContract)iter.next();
			str.append(tempMerchantContract.toString());
		}
		return str.toString();
	}

	float getTotalProfitsThisTurn()
	{
		return profitsThisTurn;
	}
}
