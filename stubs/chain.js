// Stand-in for the chain node (JSON-RPC, chain id 1112) that the app reaches through web3j:
// a local ganache chain with the ERC-20 and ERC-721 of contracts/ compiled by solc and deployed
// from a deployer account, the wallet account funded with coin in the genesis and with the tokens
// and one NFT by the contracts' constructors. Its HTTP front passes each call to ganache as it is,
// but for one rule of the chain's geth-based nodes that ganache lacks: eth_estimateGas ignores a
// "gas" below the 21000 of a plain transfer and estimates up to the block's gas limit (the app
// sends gas 1 there).
'use strict';

const fs = require('fs');
const http = require('http');
const path = require('path');
const ganache = require('ganache');
const solc = require('solc');

const CHAIN_ID = 1112;
// Fixed test keys (see README): the wallet that the tests restore, and the account that deploys.
const WALLET_KEY = '0xd52d6e5e8cd212612525338a427a61e32b757444e70dfa498ca3d3fd8a03ea72';
const DEPLOYER_KEY = '0x89509c5e16ebdc9e15a43138f4159a3c54091c635cd4dd1031bb681b64550bb2';
const ETHER = 10n ** 18n;

function compile() {
  const sources = {};
  for (const file of ['Token.sol', 'Nft.sol']) {
    sources[file] = { content: fs.readFileSync(path.join(__dirname, 'contracts', file), 'utf8') };
  }
  const input = {
    language: 'Solidity',
    sources,
    settings: {
      evmVersion: 'paris',
      outputSelection: { '*': { '*': ['evm.bytecode.object'] } },
    },
  };
  const output = JSON.parse(solc.compile(JSON.stringify(input)));
  const errors = (output.errors || []).filter((e) => e.severity === 'error');
  if (errors.length) {
    throw new Error(errors.map((e) => e.formattedMessage).join('\n'));
  }
  return {
    Token: output.contracts['Token.sol'].Token.evm.bytecode.object,
    Nft: output.contracts['Nft.sol'].Nft.evm.bytecode.object,
  };
}

function word(value) {
  return BigInt(value).toString(16).padStart(64, '0');
}

// ABI encoding of constructor arguments: numbers and addresses in place, strings in the tail.
function encodeArgs(args) {
  let head = '';
  let tail = '';
  for (const arg of args) {
    if (typeof arg === 'string' && !arg.startsWith('0x')) {
      head += word(args.length * 32 + tail.length / 2);
      const bytes = Buffer.from(arg, 'utf8');
      tail += word(bytes.length) + bytes.toString('hex').padEnd(Math.ceil(bytes.length / 32) * 64, '0');
    } else {
      head += word(arg);
    }
  }
  return head + tail;
}

async function deploy(provider, from, bytecode, args) {
  const hash = await provider.request({
    method: 'eth_sendTransaction',
    params: [{ from, data: '0x' + bytecode + encodeArgs(args), gas: '0x' + (3000000).toString(16) }],
  });
  const receipt = await provider.request({ method: 'eth_getTransactionReceipt', params: [hash] });
  if (!receipt || receipt.status !== '0x1') {
    throw new Error('deployment failed: ' + hash);
  }
  return receipt.contractAddress;
}

// Answers one JSON-RPC call.
async function call(provider, body) {
  if (body.method === 'eth_estimateGas' && body.params && body.params[0]
      && body.params[0].gas !== undefined && BigInt(body.params[0].gas) < 21000n) {
    body.params[0] = { ...body.params[0] };
    delete body.params[0].gas;
  }
  try {
    const result = await provider.request({ method: body.method, params: body.params || [] });
    return { jsonrpc: '2.0', id: body.id, result };
  } catch (e) {
    return { jsonrpc: '2.0', id: body.id, error: { code: e.code || -32000, message: e.message, data: e.data } };
  }
}

function serve(provider, port) {
  const server = http.createServer((req, res) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', async () => {
      let out;
      try {
        const body = JSON.parse(Buffer.concat(chunks).toString('utf8'));
        out = Array.isArray(body) ? await Promise.all(body.map((b) => call(provider, b)))
            : await call(provider, body);
      } catch (e) {
        out = { jsonrpc: '2.0', id: null, error: { code: -32700, message: 'Parse error: ' + e.message } };
      }
      const data = Buffer.from(JSON.stringify(out));
      res.writeHead(200, { 'Content-Type': 'application/json', 'Content-Length': data.length });
      res.end(data);
    });
  });
  return new Promise((resolve, reject) => {
    server.once('error', reject);
    server.listen(port, '127.0.0.1', () => resolve(server));
  });
}

// Starts the chain on port and deploys. nftUri is the NFT's tokenURI. Returns the HTTP server, the
// provider and the addresses.
async function startChain(port, nftUri) {
  const provider = ganache.provider({
    chain: { chainId: CHAIN_ID },
    wallet: {
      accounts: [
        { secretKey: DEPLOYER_KEY, balance: '0x' + (1000n * ETHER).toString(16) },
        { secretKey: WALLET_KEY, balance: '0x' + (100n * ETHER).toString(16) },
      ],
    },
    logging: { quiet: true },
  });
  const [deployer, wallet] = await provider.request({ method: 'eth_accounts', params: [] });
  const bytecode = compile();
  const token = await deploy(provider, deployer, bytecode.Token,
      ['Test Token', 'TST', 18, wallet, 1000n * ETHER]);
  const nft = await deploy(provider, deployer, bytecode.Nft, ['Test Collection', wallet, 1, nftUri]);
  const server = await serve(provider, port);
  return { server, provider, wallet, token, nft, nftTokenId: 1 };
}

module.exports = { startChain };
