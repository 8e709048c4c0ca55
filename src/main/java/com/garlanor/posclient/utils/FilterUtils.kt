/*
 * Top-level helpers that pick services and service groups out of lists by id or group. They also
 * shape recharge denominations into maps keyed by category, whose keys can then be copied into an
 * ArrayList. The receiver forms at the end delegate to the list-argument forms, and @JvmName keeps
 * each from clashing with its twin, which would otherwise compile to the same static signature.
 */
package com.garlanor.posclient.utils

import com.garlanor.posclient.dto.Service
import com.garlanor.posclient.dto.response.ServiceGroups
import com.garlanor.posclient.irecharge.InterfaceDenom
import com.garlanor.posclient.irecharge.dto.IRechargeIndiaDenomination

/**
 * singleOrNull gives null both when no group matches and when two or more share the id, unlike
 * filterServicesById, which takes the first match.
 */
fun filterGroupWithId(serviceGroupList: List<ServiceGroups>, id: String?): ServiceGroups? =
    serviceGroupList.asSequence().filter { it.id == id }.singleOrNull()

fun filterServicesById(serviceGroupList: List<Service>, id: String?): Service? {
    return serviceGroupList.firstOrNull { s -> s.id == id }
}

fun filterServicesByGroupID(serviceGroupList: List<Service>, groupId: String?): List<Service> =
    serviceGroupList.asSequence().filter { s -> s.parent_service_id == groupId }.toList()

/**
 * Only top-level services pass, meaning those with no parent_service_id whose available flag
 * equals isAvailable.
 */
fun filterServicesByGroup(
    serviceGroupList: List<Service>,
    groupId: String?,
    isAvailable: Boolean
): List<Service> =
    serviceGroupList.asSequence().filter { s ->
        s.groupId == groupId
                && s.parent_service_id == null && s.available == isAvailable
    }.toList()

fun getServiceNameList(serviceGroupList: List<Service>): List<String> =
    serviceGroupList.map { s -> s.name }.toList()

fun keyArrayListFromMap(map: Map<String, List<InterfaceDenom>>): ArrayList<String> =
    map.keys.toCollection(ArrayList())

/**
 * A null category is grouped under the empty-string key, and the map keeps keys in first-seen
 * order, so keyArrayListFromMap lists categories in input order.
 */
fun filterIndiaDenominationListByName(indiaDenomination: List<IRechargeIndiaDenomination>): Map<String, List<InterfaceDenom>> =
    indiaDenomination.asSequence().groupBy { it.category ?: "" }

fun filterPakistanDenominationList(categoryName: String,
                                   pakDenominationList: List<InterfaceDenom>): HashMap<String, List<InterfaceDenom>> =
    hashMapOf(categoryName to pakDenominationList)

// Receiver forms of the functions above, as the iRecharge and Ding screens call them
@JvmName("filterServicesByIdOf")
fun List<Service>.filterServicesById(id: String?): Service? = filterServicesById(this, id)

@JvmName("keyArrayListOf")
fun Map<String, List<InterfaceDenom>>.keyArrayListFromMap(): ArrayList<String> = keyArrayListFromMap(this)

@JvmName("filterIndiaDenominationListByNameOf")
fun List<IRechargeIndiaDenomination>.filterIndiaDenominationListByName(): Map<String, List<InterfaceDenom>> =
    filterIndiaDenominationListByName(this)
