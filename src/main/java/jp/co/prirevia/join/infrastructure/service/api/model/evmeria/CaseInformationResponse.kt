package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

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
    @JsonField("age")
    val age: Int?,

    /**
     * - 年齢の有効状態。
     */
    @JsonField("age_enabled")
    val ageEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 教育レベル

    /**
     * - 教育レベル。
     */
    @JsonField("educational_level")
    val educationalLevel: String?,

    /**
     * - 教育レベルの有効状態。
     */
    @JsonField("educational_level_enabled")
    val educationalLevelEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 性別

    /**
     * - 性別。
     */
    @JsonField("gender")
    val gender: String?,

    /**
     * - 性別の有効状態。
     */
    @JsonField("gender_enabled")
    val genderEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 識別番号

    /**
     * - 識別番号。
     */
    @JsonField("identifier")
    val identifier: String?,

    /**
     * - 識別番号の有効状態。
     */
    @JsonField("identifier_enabled")
    val identifierEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 氏名

    /**
     * - 氏名。
     */
    @JsonField("name")
    val name: String?,

    /**
     * - 氏名の有効状態。
     */
    @JsonField("name_enabled")
    val nameEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 職業

    /**
     * - 職業。
     */
    @JsonField("occupation")
    val occupation: String?,

    /**
     * - 職業の有効状態。
     */
    @JsonField("occupation_enabled")
    val occupationEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 組織の名称

    /**
     * - 組織の名称。
     */
    @JsonField("organization")
    val organization: String?,

    /**
     * - 組織の名称の有効状態。
     */
    @JsonField("organization_enabled")
    val organizationEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 優先順位

    /**
     * - 優先順位。
     */
    @JsonField("precedence")
    val precedence: String?,

    /**
     * - 優先順位の有効状態。
     */
    @JsonField("precedence_enabled")
    val precedenceEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 所有代名詞(敬称）

    /**
     * - 所有代名詞(敬称)。
     */
    @JsonField("pronoun_preferred_name")
    val pronounPreferredName: String?,

    /**
     * - 所有代名詞(敬称）の有効状態。
     */
    @JsonField("pronoun_preferred_name_enabled")
    val pronounPreferredNameEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // 紹介元機関

    /**
     * - 紹介元機関。
     */
    @JsonField("referral_institution")
    val referralInstitution: String?,

    /**
     * - 紹介元機関の有効状態。
     */
    @JsonField("referral_institution_enabled")
    val referralInstitutionEnabled: Boolean,

    // ---------------------------------------------------------------------------------------------
    // データの更新日時

    /**
     * - データの更新日時。
     */
    @JsonField("updated_at")
    val updatedAt: String,
)
