package web3.abi;

import functions.Provider;

import org.web3j.abi.FunctionReturnDecoder;

/**
 * Provider of web3j's FunctionReturnDecoder. It declares no members beyond those of Provider.
 */
public interface FunctionReturnConverter extends Provider<FunctionReturnDecoder> {
}
