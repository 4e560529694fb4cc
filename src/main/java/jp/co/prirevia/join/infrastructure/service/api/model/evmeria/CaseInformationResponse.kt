package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * - Response body of the case information.
 *
 * @property age 年齢。
 * @property ageEnabled 年齢の有効状態。
 * @property educationalLevel 教育レベル。
 * @property educationalLevelEnabled 教育レベルの有効状態。
 * @property gender 性別。
 * @property genderEnabled 性別の有効状態。
 * @property identifier 識別番号。
 * @property identifierEnabled 識別番号の有効状態。
 * @property name 氏名。
 * @property nameEnabled 氏名の有効状態。
 * @property occupation 職業。
 * @property occupationEnabled 職業の有効状態。
 * @property organization 組織の名称。
 * @property organizationEnabled 組織の名称の有効状態。
 * @property precedence 優先順位。
 * @property precedenceEnabled 優先順位の有効状態。
 * @property pronounPreferredName 所有代名詞(敬称)。
 * @property pronounPreferredNameEnabled 所有代名詞(敬称）の有効状態。
 * @property referralInstitution 紹介元機関。
 * @property referralInstitutionEnabled 紹介元機関の有効状態。
 * @property updatedAt データの更新日時。
 *
 */
@Keep
data class CaseInformationResponse(

    // ---------------------------------------------------------------------------------------------
    // 年齢

    /**
     * - 年齢。
     */
    @SerializedName("age")
    val age: Int?,

    /**
     * - 年齢の有効状態。
     */
    @SerializedName("age_enabled")
    val ageEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 教育レベル

    /**
     * - 教育レベル。
     */
    @SerializedName("educational_level")
    val educationalLevel: String?,

    /**
     * - 教育レベルの有効状態。
     */
    @SerializedName("educational_level_enabled")
    val educationalLevelEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 性別

    /**
     * - 性別。
     */
    @SerializedName("gender")
    val gender: String?,

    /**
     * - 性別の有効状態。
     */
    @SerializedName("gender_enabled")
    val genderEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 識別番号

    /**
     * - 識別番号。
     */
    @SerializedName("identifier")
    val identifier: String?,

    /**
     * - 識別番号の有効状態。
     */
    @SerializedName("identifier_enabled")
    val identifierEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 氏名

    /**
     * - 氏名。
     */
    @SerializedName("name")
    val name: String?,

    /**
     * - 氏名の有効状態。
     */
    @SerializedName("name_enabled")
    val nameEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 職業

    /**
     * - 職業。
     */
    @SerializedName("occupation")
    val occupation: String?,

    /**
     * - 職業の有効状態。
     */
    @SerializedName("occupation_enabled")
    val occupationEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 組織の名称

    /**
     * - 組織の名称。
     */
    @SerializedName("organization")
    val organization: String?,

    /**
     * - 組織の名称の有効状態。
     */
    @SerializedName("organization_enabled")
    val organizationEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 優先順位

    /**
     * - 優先順位。
     */
    @SerializedName("precedence")
    val precedence: String?,

    /**
     * - 優先順位の有効状態。
     */
    @SerializedName("precedence_enabled")
    val precedenceEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 所有代名詞(敬称）

    /**
     * - 所有代名詞(敬称)。
     */
    @SerializedName("pronoun_preferred_name")
    val pronounPreferredName: String?,

    /**
     * - 所有代名詞(敬称）の有効状態。
     */
    @SerializedName("pronoun_preferred_name_enabled")
    val pronounPreferredNameEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 紹介元機関

    /**
     * - 紹介元機関。
     */
    @SerializedName("referral_institution")
    val referralInstitution: String?,

    /**
     * - 紹介元機関の有効状態。
     */
    @SerializedName("referral_institution_enabled")
    val referralInstitutionEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // データの更新日時

    /**
     * - データの更新日時。
     */
    @SerializedName("updated_at")
    val updatedAt: String,
)
