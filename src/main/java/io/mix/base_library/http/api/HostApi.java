/*
 * Empty interface: it declares no methods, so implementing it adds no members.
 */
package io.mix.base_library.http.api;

public interface HostApi {

}
