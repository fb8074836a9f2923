/*
 * Empty interface, typed by the request's own class, that BodyRequest implements.
 */
package app.network.request

interface BodyProvider<R> {
}
