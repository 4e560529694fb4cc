/*
 * Maps one row of the "case_information" table, which holds optional detail fields for a case
 * keyed by case_id. Each nullable detail column has a non-null Boolean companion ending in
 * _enabled, stored as its own column. updated_at is kept as plain text, not as a date type.
 */
package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both the primary key and this unique index are on case_id, so the table holds at most one row
 * per case id.
 */
@Entity(
    tableName = "case_information",
    indices = [Index(value = ["case_id"], unique = true)],
)
/**
 * Each detail value and its _enabled flag are independent columns, so a row can hold a value with
 * its flag false, or a true flag with a null value. age is stored as a nullable Int column.
 */
data class CaseInformationEntity(
    @PrimaryKey
    @ColumnInfo(name = "case_id")
    @JvmField val caseId: String,
    @JvmField val name: String?,
    @JvmField val identifier: String?,
    @ColumnInfo(name = "pronoun_preferred_name")
    @JvmField val pronounPreferredName: String?,
    @JvmField val age: Int?,
    @JvmField val gender: String?,
    @JvmField val precedence: String?,
    @JvmField val organization: String?,
    @ColumnInfo(name = "referral_institution")
    @JvmField val referralInstitution: String?,
    @ColumnInfo(name = "educational_level")
    @JvmField val educationalLevel: String?,
    @JvmField val occupation: String?,
    @ColumnInfo(name = "name_enabled")
    @JvmField val nameEnabled: Boolean,
    @ColumnInfo(name = "identifier_enabled")
    @JvmField val identifierEnabled: Boolean,
    @ColumnInfo(name = "pronoun_preferred_name_enabled")
    @JvmField val pronounPreferredNameEnabled: Boolean,
    @ColumnInfo(name = "age_enabled")
    @JvmField val ageEnabled: Boolean,
    @ColumnInfo(name = "gender_enabled")
    @JvmField val genderEnabled: Boolean,
    @ColumnInfo(name = "precedence_enabled")
    @JvmField val precedenceEnabled: Boolean,
    @ColumnInfo(name = "organization_enabled")
    @JvmField val organizationEnabled: Boolean,
    @ColumnInfo(name = "referral_institution_enabled")
    @JvmField val referralInstitutionEnabled: Boolean,
    @ColumnInfo(name = "educational_level_enabled")
    @JvmField val educationalLevelEnabled: Boolean,
    @ColumnInfo(name = "occupation_enabled")
    @JvmField val occupationEnabled: Boolean,
    @ColumnInfo(name = "updated_at")
    @JvmField val updatedAt: String,
)
