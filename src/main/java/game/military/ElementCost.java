/*
 * Holds one element's cost as food, production and services shares plus decay and a training cost,
 * and combines many such costs into a single registered InfrastructureInfo.
 */
package game.military;

import game.economics.InfrastructureInfo;

import java.util.Iterator;

public class ElementCost {

  private float food;
  private float production;
  private float services;
  private float decay;
  private float trainingCost;

  public ElementCost(float iFood, float iProduction, float iServices,
      float iDecay, float training) {
    food = iFood;
    production = iProduction;
    services = iServices;
    decay = iDecay;
    trainingCost = training;
  }

  ElementCost costAtTraining(float trainingLevel) {
    return new ElementCost(food, production, services + (trainingCost * trainingLevel),
        decay, 0.0f);
  }

  /**
   * Sums food, production and services, keeps the largest decay and divides each sum by the grand
   * total: costs (1,1,0) and (0,1,1) give amount 4 and shares 0.25, 0.5, 0.25. Training cost is
   * left out, and a zero total returns null without registering anything.
   */
  public static InfrastructureInfo totalCost(String name, Iterator elementCosts) {
    float food = 0.0f;
    float resource = 0.0f;
    float services = 0.0f;
    float decay = 0.0f;
    float amount = 0.0f;
    while (elementCosts.hasNext()) {
      ElementCost next = (ElementCost) elementCosts.next();
      food += next.food;
      resource += next.production;
      services += next.services;
      float higherdecay = next.decay;
      decay = (higherdecay > decay) ? higherdecay : decay;
      amount += next.food + next.services + next.production;
    }
    if (amount == 0) {
      return null;
    }
    InfrastructureInfo result = new InfrastructureInfo(name, true, food / amount,
        resource / amount,
        services / amount, decay, amount);
    InfrastructureInfo.addToInfrastructureInfo(result);
    return result;
  }

  public float upkeepCost(float value) {
    return (food + production + services + trainingCost * value) / 10;
  }

}
