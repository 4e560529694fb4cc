package jp.co.prirevia.join.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per case, keyed by the same case id as CaseEntity. No foreign key is declared, so
 * deleting a case leaves this row in place.
 */
@Entity(
    tableName = "case_information",
    indices = [Index(value = ["case_id"], unique = true)],
)
/**
 * Each optional field has its own *_enabled flag stored next to it. A value can be present while
 * its flag is false, and a null value is not the same as a disabled one.
 */
data class CaseInformationEntity(
    @PrimaryKey
    @ColumnInfo(name = "case_id")
    val caseId: String,
    val name: String?,
    val identifier: String?,
    @ColumnInfo(name = "pronoun_preferred_name")
    val pronounPreferredName: String?,
    val age: Int?,
    val gender: String?,
    val precedence: String?,
    val organization: String?,
    @ColumnInfo(name = "referral_institution")
    val referralInstitution: String?,
    @ColumnInfo(name = "educational_level")
    val educationalLevel: String?,
    val occupation: String?,
    @ColumnInfo(name = "name_enabled")
    val nameEnabled: Boolean,
    @ColumnInfo(name = "identifier_enabled")
    val identifierEnabled: Boolean,
    @ColumnInfo(name = "pronoun_preferred_name_enabled")
    val pronounPreferredNameEnabled: Boolean,
    @ColumnInfo(name = "age_enabled")
    val ageEnabled: Boolean,
    @ColumnInfo(name = "gender_enabled")
    val genderEnabled: Boolean,
    @ColumnInfo(name = "precedence_enabled")
    val precedenceEnabled: Boolean,
    @ColumnInfo(name = "organization_enabled")
    val organizationEnabled: Boolean,
    @ColumnInfo(name = "referral_institution_enabled")
    val referralInstitutionEnabled: Boolean,
    @ColumnInfo(name = "educational_level_enabled")
    val educationalLevelEnabled: Boolean,
    @ColumnInfo(name = "occupation_enabled")
    val occupationEnabled: Boolean,
    @ColumnInfo(name = "updated_at")
    val updatedAt: String,
)
