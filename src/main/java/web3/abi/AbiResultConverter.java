package web3.abi;

import java.util.function.Supplier;

import org.web3j.abi.FunctionEncoder;

/**
 * Provider of web3j's FunctionEncoder. It declares no members of its own.
 */
public interface AbiResultConverter extends Supplier<FunctionEncoder> {

}
