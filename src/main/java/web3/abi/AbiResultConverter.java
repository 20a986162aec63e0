package web3.abi;

import functions.Provider;

import org.web3j.abi.c_2;

/**
 * Provider of web3j's c_2. It declares no members of its own.
 */
public interface AbiResultConverter extends Provider<c_2> {

}
