/*
 * Names the form input the view model sends for focusing after errors.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

enum class Field {
    NAME,
    EMAIL,
    USER_PASSWORD,
    USER_PASSWORD_CONFIRMATION,
    TENANT_CODE,
    TENANT_PASSWORD,
}
