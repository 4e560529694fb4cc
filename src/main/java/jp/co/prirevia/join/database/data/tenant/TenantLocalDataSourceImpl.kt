package jp.co.prirevia.join.database.data.tenant

import app.domain.tenant.TenantRepository
import javax.inject.Inject
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinTenantDao
import jp.co.prirevia.join.database.model.TenantEntity
import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Tenant local data source implementation
 * Handles all local database operations for tenants
 */
class TenantLocalDataSourceImpl @Inject constructor(
    val tenantDao: JoinTenantDao,
) : TenantRepository {
    override suspend fun saveTenants(
        tenants: List<Tenant>,
        deleteOutdated: Boolean,
    ) {
        // Insert/Update new tenants
        withContext(Dispatchers.Default) {
            tenantDao.insertOrUpdateTenants(
                tenants.map {
                    TenantEntity(
                        0L,
                        it.tenantId,
                        it.tenantName,
                        it.isDefaultTenant,
                        Tenant.permissionName(it.permission),
                        Tenant.permissionName(it.sharePermission),
                        Tenant.permissionName(it.eegPermission),
                        Tenant.permissionName(it.mfer),
                        Tenant.permissionName(it.humanBridge),
                        Tenant.permissionName(it.streamingPermission),
                        it.approvalStatus,
                        it.latitude,
                        it.longitude,
                        it.accuracy,
                        it.countryCode,
                        null,
                        null,
                    )
                },
            )
        }

        // When deleteOutdated is false, stored tenants absent from the input are kept.
        if (!deleteOutdated) return

        // Find and delete outdated tenants
        val storedTenantIds = tenantDao.getTenantIds()
        val tenantIds = tenants.map { tenant -> tenant.tenantId }
        // Splits the stored ids by membership in the input. For stored [a, b, c] and input [a, c],
        // the false group is [b], so only b is deleted. When every stored id is present there is
        // no false group, the lookup yields null and the block below is skipped. An empty input
        // marks every stored id as outdated.
        val outdated = storedTenantIds.groupBy { it in tenantIds }[false]

        outdated?.let { outdatedIds ->
            withContext(Dispatchers.Default) {
                tenantDao.deleteTenants(
                    outdatedIds.mapNotNull {
                        // Entities are looked up through DatabaseHolder, not the injected
                        // tenantDao. If the database is null, every lookup is dropped by mapNotNull
                        // and nothing is deleted.
                        DatabaseHolder.database?.tenantDao()?.findTenant(
                            it,
                        )
                    },
                )
            }
        }
    }

    /**
     * The database is checked when this method is called, not when the Flow is collected, so
     * calling it before the database exists throws at once. Each emitted list is mapped on
     * Dispatchers.Default.
     */
    override fun getTenants(): Flow<List<Tenant>> =
        DatabaseHolder.database
            ?.tenantDao()
            ?.observeTenants()
            ?.map { tenantEntities ->
                withContext(Dispatchers.Default) {
                    tenantEntities.map {
                        it.toDomain()
                    }
                }
            }
            ?: throw Exception("Room DataBase not initialized")

    /**
     * A missing row is emitted as null rather than ending the Flow.
     */
    override fun getTenantById(tenantId: String): Flow<Tenant?> =
        DatabaseHolder.database
            ?.tenantDao()
            ?.observeTenant(tenantId)
            ?.map { entity -> entity?.let { it.toDomain() } }
            ?: throw Exception("Room DataBase not initialized")

    /**
     * A one-shot query through the injected DAO, returning the rows as they are when called.
     */
    override suspend fun fetchTenantsByQuery(approvalStatusQuery: String): List<Tenant> =
        tenantDao.getTenantsByApprovalStatus(approvalStatusQuery).map {
            it.toDomain()
        }

    companion object {
        /**
         * Fills only the domain fields. The entity's leading id and its two trailing fields,
         * written as null by saveTenants, are not carried over.
         */
        fun TenantEntity.toDomain(): Tenant =
            Tenant(
                tenantId = tenantId,
                tenantName = name,
                permission = with(Tenant) { dicomPermission.parsePermission() },
                longitude = longitude,
                latitude = latitude,
                accuracy = accuracy,
                humanBridge = with(Tenant) { humanBridgePermission.parsePermission() },
                mfer = with(Tenant) { mferPermission.parsePermission() },
                eegPermission = with(Tenant) { eegPermission.parsePermission() },
                sharePermission = with(Tenant) { dicomSendToPatientPermission.parsePermission() },
                streamingPermission = with(Tenant) { streamPermission.parsePermission() },
                isDefaultTenant = isDefaultTenant,
                approvalStatus = approvalStatus,
                countryCode = countryCode
            )
    }
}
