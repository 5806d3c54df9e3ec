/*
 * A one-method contract for fetching update data; UpdateImpl implements it.
 */
package com.example.update;

public interface CloudManager {

    void updateCloud();

}
