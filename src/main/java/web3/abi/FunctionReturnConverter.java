package web3.abi;

import java.util.function.Supplier;

import org.web3j.abi.FunctionReturnDecoder;

/**
 * Provider of web3j's FunctionReturnDecoder. It declares no members beyond those of Supplier.
 */
public interface FunctionReturnConverter extends Supplier<FunctionReturnDecoder> {
}
