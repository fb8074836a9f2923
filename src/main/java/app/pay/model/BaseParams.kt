/*
 * Empty open base type that parameter classes such as PayParams extend.
 */
package app.pay.model

open class BaseParams
