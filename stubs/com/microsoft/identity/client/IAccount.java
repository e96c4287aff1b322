// Stand-in for the sign-in service's client library (not served here): a signed-in account.
package com.microsoft.identity.client;

public interface IAccount {
    String getUsername();
}
