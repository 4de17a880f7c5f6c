package com.sysalio.minisharing.stubs.approov;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stands in for the TechOnly backend's device integrity check ({@code POST <TechOnly URL>/integrity-check}, which
 * {@code RestClient.checkIntegrity} calls with the headers {@code Device-ID} and {@code Security-Token}): 204 when
 * the Approov token checks out with the account secret ({@link ApproovCloud#verify}) and was issued to that device
 * (its user property), 401 when it does not, 405 for another method. Served by the stubs backend.
 */
public final class IntegrityCheckEndpoint implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        int status;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else {
            ApproovCloud.Claims claims = ApproovCloud.get().verify(exchange.getRequestHeaders().getFirst("Security-Token"));
            String deviceId = exchange.getRequestHeaders().getFirst("Device-ID");
            status = claims != null && deviceId != null && deviceId.equals(claims.userProperty) ? 204 : 401;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
