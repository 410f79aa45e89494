/*
 * One constant per set of login values that an add-on link can carry; most names list those
 * values, such as username, password, customer number, language id or external system id.
 */
package de.brilevia.enums;

/** Which login values an external add-on link carries. */
public enum EAddOnTransferParameter
{
    CustomerNo,
    CustomerNoUsernamePasswordAndExternalSystemID,
    Hostettler,
    NoUsername,
    SessionIDLanguageIDExternalSystemIDArticleDealer,
    UsernamePasswordAndCustomerNo,
    UsernamePasswordAndExternalSystemID,
    UsernamePasswordCustomerNoAndArticle,
    UsernamePasswordCustomerNoArticleAndERP,
    UsernamePasswordAndLanguageID,
    UsernameAndPassword
}
