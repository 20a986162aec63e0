// Starts every stand-in of this folder (README): the chain node (chain.js) on port BASE, and the
// token list, IPFS gateway and service-request server (http.js) on BASE+1, BASE+2 and BASE+3.
// BASE is the first argument, else $STUBS_PORT, else 18545. Prints one line starting "ready"
// when all of them answer, and stops on SIGINT or SIGTERM.
'use strict';

const fs = require('fs');
const path = require('path');
const { startChain } = require('./chain');
const { IpfsStore, startTokenList, startIpfs, startA2a } = require('./http');

async function main() {
  const base = Number(process.argv[2] || process.env.STUBS_PORT || 18545);
  const store = new IpfsStore();
  const image = store.add(fs.readFileSync(path.join(__dirname, 'data', 'nft.png')), 'image/png');
  const metadata = store.add(JSON.stringify({
    title: 'Test NFT #1',
    description: 'The NFT that the chain stand-in mints to the test wallet',
    image: 'ipfs://' + image,
    properties: { previewMediaFileURL: { description: 'ipfs://' + image } },
  }), 'application/json; charset=utf-8');

  const chain = await startChain(base, 'ipfs://' + metadata);
  const servers = [
    chain.server,
    await startTokenList(base + 1, [{ name: 'Test Token', symbol: 'TST', decimals: 18, contract: chain.token }]),
    await startIpfs(base + 2, store),
    await startA2a(base + 3),
  ];
  const stop = async () => {
    servers.forEach((s) => s.close());
    await chain.provider.disconnect();
    process.exit(0);
  };
  process.on('SIGINT', stop);
  process.on('SIGTERM', stop);

  console.log('ready ' + JSON.stringify({
    wallet: chain.wallet, token: chain.token, nft: chain.nft, nftTokenId: chain.nftTokenId,
    nftMetadata: '/ipfs/' + metadata, nftImage: '/ipfs/' + image,
  }));
  console.log('-Dwallet.chain.url=http://127.0.0.1:' + base
      + ' -Dwallet.tokenlist.url=http://127.0.0.1:' + (base + 1) + '/app/'
      + ' -Dwallet.ipfs.url=http://127.0.0.1:' + (base + 2) + '/'
      + ' -Dwallet.a2a.url=http://127.0.0.1:' + (base + 3));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
