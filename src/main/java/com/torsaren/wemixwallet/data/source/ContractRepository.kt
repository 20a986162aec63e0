package com.torsaren.wemixwallet.data.source

import androidx.lifecycle.MutableLiveData
import com.torsaren.wemixwallet.data.Resource
import com.torsaren.wemixwallet.data.model.Token
import app.event.Event
import org.web3j.ens.EnsResolutionException
import org.web3j.tx.exceptions.ContractCallException
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.text.DecimalFormat

class ContractRepository {

    suspend fun getTokenInfoLiveData(
        contractAddress: String,
        symbol: String,
        deicmal: String,
        token: MutableLiveData<Event<Resource<Token>>>,
        iconImage: String,
        alias: String
    ) {
        // Only the five network and contract exceptions below become an error Resource; any other
        // exception, such as a non-numeric decimal, leaves this function and nothing is posted.
        token.postValue(Event(try {
            val tokenContract = getTokenContract(contractAddress)
            val name = callGetTokenName(tokenContract)
            // An empty symbol or decimal means it is read from the contract; a non-empty one is
            // used as given.
            val symbol = if (symbol.isEmpty()) {
                callGetTokenSymbol(tokenContract)
            } else {
                symbol
            }
            val decimal = if (deicmal.isEmpty()) {
                callGetTokenDecimal(tokenContract).toString()
            } else {
                deicmal
            }
            val balance = callGetTokenBalance(tokenContract, getAddress())

            var balanceDecimal = ""

            // A null balance is shown as "0" without going through the formatter.
            if (balance == null) {
                balanceDecimal = "0"
            } else {
                // Raw balance is scaled down by 10^decimal before formatting
                val wemixDecimal = BigDecimal.TEN.pow(decimal.toInt())
                val balanceOfWon = BigDecimal(balance)
                // Dividing by a power of ten always terminates, so divide without a MathContext is
                // exact: 1500000000000000000 with decimal 18 gives 1.5.
                val balance = balanceOfWon.divide(wemixDecimal)
                val decimalFormat = DecimalFormat().apply {
                    isGroupingUsed = true
                    maximumFractionDigits = decimal.toInt()
                    isParseBigDecimal = true

                    // Separators are fixed instead of following the device locale, so 1234.5
                    // always formats as "1,234.5".
                    val decimalSymbols = decimalFormatSymbols
                    decimalSymbols.groupingSeparator = ','
                    decimalSymbols.decimalSeparator = '.'
                    decimalFormatSymbols = decimalSymbols
                }
                balanceDecimal = decimalFormat.format(balance)
            }

            // An empty alias falls back to the name read from the contract.
            val aliasName = if (alias.isEmpty()) name else alias

            Resource.success(
                Token(
                    null,
                    contractAddress,
                    name,
                    symbol,
                    decimal,
                    balanceDecimal,
                    iconImage,
                    aliasName
                )
            )
        } catch (e: EnsResolutionException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) EnsResolutionException error", null)
        } catch (e: ContractCallException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) ContractCallException error", null)
        } catch (e: ConnectException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) ConnectException error", null)
        } catch (e: UnknownHostException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) UnknownHostException error", null)
        } catch (e: SocketException) {
            Resource.error(e.message ?: "ContractRepository(getTokenInfoLiveData) SocketException error", null)
        })
        )
    }
}
